/*
 * Holds the status, message and payment identifiers of one JSON reply. Any value whose key is
 * missing stays null.
 */
package com.ralbezo.digidocpatient.retrofit.Response.AddPaymentRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddPaymentResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("payment_id")
    @Expose
    private String paymentId;
    @SerializedName("payment_status")
    @Expose
    private String payment_status;
    @SerializedName("razorpay_order_id")
    @Expose
    private String razorpayOrderId;
    @SerializedName("wallet_history_id")
    @Expose
    private String wallet_history_id;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public String getPaymentId() {
        return paymentId;
    }
    public String getPayment_status() {
        return payment_status;
    }
    public String getRazorpayOrderId() {
        return razorpayOrderId;
    }
    public String getWallet_history_id() {
        return wallet_history_id;
    }
}
