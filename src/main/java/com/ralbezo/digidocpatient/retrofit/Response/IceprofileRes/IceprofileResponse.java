/*
 * Wraps a profile reply with status, message and a single Iceprofile under data.
 */
package com.ralbezo.digidocpatient.retrofit.Response.IceprofileRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IceprofileResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * One object, not a list; null when the key is absent.
     */
    @SerializedName("data")
    @Expose
    private Iceprofile data;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public Iceprofile getData() {
        return data;
    }
}
