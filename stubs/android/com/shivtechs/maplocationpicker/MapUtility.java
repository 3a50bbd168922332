// Stand-in for the shivtechs map location picker's MapUtility: the result extra keys its callers read.
package com.shivtechs.maplocationpicker;

public final class MapUtility {
    public static final String ADDRESS = "address";
    public static final String LATITUDE = "lat";
    public static final String LONGITUDE = "long";

    private MapUtility() {
    }
}
