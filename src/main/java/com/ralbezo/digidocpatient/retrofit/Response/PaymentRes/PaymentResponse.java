/*
 * Top-level payment reply; data is a single object parsed into Payment, next to status and
 * message.
 */
package com.ralbezo.digidocpatient.retrofit.Response.PaymentRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentResponse {

    /**
     * Boxed, so a missing status reads as null rather than zero.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Payment data;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public Payment getData() {
        return data;
    }
}
