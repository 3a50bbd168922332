/*
 * Wraps a login reply whose data object is parsed into MainAccount, a type shared with the
 * CheckMobEmailPatientRes package, alongside status and message.
 */
package com.ralbezo.digidocpatient.retrofit.Response.LoginRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralbezo.digidocpatient.retrofit.Response.CheckMobEmailPatientRes.MainAccount;

public class LoginResponse {

    /**
     * A boxed Integer, so it is null when the key is absent, and unboxing it to int then throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private MainAccount data;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public MainAccount getData() {
        return data;
    }
}
