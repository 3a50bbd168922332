/*
 * Holds a status, message and otp from one JSON reply; otp is a string and stays null when the
 * reply omits it.
 */
package com.ralbezo.digidocpatient.retrofit.Response.CheckMobileRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckMobileResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("otp")
    @Expose
    private String otp;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public String getOtp() {
        return otp;
    }
}
