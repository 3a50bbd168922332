/*
 * Maps one test entry of the detail reply: test name, file type and image reference as text.
 */
package com.ralbezo.digidocpatient.retrofit.Response.FullAppointmentRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Test {

    /**
     * Snake-case field names come from the keys; the annotations, not the names, fix them.
     */
    @SerializedName("file_type")
    @Expose
    private String file_type;
    @SerializedName("test_name")
    @Expose
    private String testName;
    @SerializedName("test_image")
    @Expose
    private String test_image;

    public String getFile_type() {
        return file_type;
    }
    public String getTestName() {
        return testName;
    }
    public String getTest_image() {
        return test_image;
    }
}
