// Stand-in for the vincent file picker's Constant: the intent extra keys its callers use.
package com.vincent.filepicker;

public final class Constant {
    public static final String MAX_NUMBER = "MaxNumber";
    public static final String SUFFIX = "Suffix";
    public static final String RESULT_PICK_FILE = "ResultPickFILE";

    private Constant() {
    }
}
