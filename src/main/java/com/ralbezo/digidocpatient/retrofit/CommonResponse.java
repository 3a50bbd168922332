/*
 * Gson maps one JSON reply shape onto this class: a numeric status and message, plus many optional
 * strings for amounts, orders, payments, referrals and wallet entries. A field whose key is absent
 * from a reply stays null, and every amount arrives as a string, so callers parse amounts before
 * doing arithmetic. The Gson built in APIClient does not enable
 * excludeFieldsWithoutExposeAnnotation, so the @Expose marks filter nothing there and the
 * @SerializedName keys alone decide the mapping.
 */
package com.ralbezo.digidocpatient.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonResponse {

    /**
     * Boxed, so a reply without "status" leaves it null, and unboxing it into an int comparison
     * would throw NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Amounts are kept as the raw JSON strings; Validation.roundTotalAmount, for one, turns such a
     * string into paise and returns "" when it is not a number.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("discount_amount")
    @Expose
    private String discount_amount;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("offer_amount")
    @Expose
    private String offer_amount;
    @SerializedName("order_id")
    @Expose
    private String order_id;
    @SerializedName("original_amount")
    @Expose
    private String original_amount;
    @SerializedName("patient_id")
    @Expose
    private String patient_id;
    @SerializedName("payment_id")
    @Expose
    private String payment_id;
    @SerializedName("payment_status")
    @Expose
    private String payment_status;
    @SerializedName("razorpay_order_id")
    @Expose
    private String razorpay_order_id;
    @SerializedName("ref_code")
    @Expose
    private String ref_code;
    @SerializedName("ref_id")
    @Expose
    private String ref_id;
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("transaction_charge")
    @Expose
    private String transaction_charge;
    @SerializedName("wallet_history_id")
    @Expose
    private String wallet_history_id;

    /**
     * Can be null; see the field.
     */
    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public String getAmount() {
        return amount;
    }
    public String getDiscount_amount() {
        return discount_amount;
    }
    public String getId() {
        return id;
    }
    public String getOffer_amount() {
        return offer_amount;
    }
    public String getOrder_id() {
        return order_id;
    }
    public String getOriginal_amount() {
        return original_amount;
    }
    public String getPatient_id() {
        return patient_id;
    }
    public String getPayment_id() {
        return payment_id;
    }
    public String getPayment_status() {
        return payment_status;
    }
    public String getRazorpay_order_id() {
        return razorpay_order_id;
    }
    public String getRef_code() {
        return ref_code;
    }
    public String getRef_id() {
        return ref_id;
    }
    public String getTotal() {
        return total;
    }
    public String getTransaction_charge() {
        return transaction_charge;
    }
    public String getWallet_history_id() {
        return wallet_history_id;
    }
}
