/*
 * One entry of a share-document reply: EMR number, mobile, name and usercheck, all Strings filled
 * by Gson.
 */
package com.ralbezo.digidocpatient.retrofit.Response.ShareDocumentRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareDocument {

    @SerializedName("emr_number")
    @Expose
    private String emrNumber;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Text rather than a boolean, so callers compare its value as a string.
     */
    @SerializedName("usercheck")
    @Expose
    private String usercheck;

    public String getEmrNumber() {
        return emrNumber;
    }
    public String getMobile() {
        return mobile;
    }
    public String getName() {
        return name;
    }
    public String getUsercheck() {
        return usercheck;
    }
}
