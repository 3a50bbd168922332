/*
 * Describes one wallet transaction as Gson reads it from JSON, each field bound to its snake_case
 * key by SerializedName. Every value, amount and date included, is kept as a String, so arithmetic
 * or date handling is left to the caller.
 */
package com.ralbezo.digidocpatient.retrofit.Response.WalletListRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletList {

    @SerializedName("paid_to")
    @Expose
    private String paidTo;
    @SerializedName("paid_to_user_id")
    @Expose
    private String paidToUserId;
    /**
     * Kept as the text sent; summing amounts means parsing it first, which throws on empty or
     * non-numeric values.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("cdate")
    @Expose
    private String cdate;
    /**
     * Named like its JSON key, so its accessors keep the underscore too.
     */
    @SerializedName("amount_status")
    @Expose
    private String amount_status;

    public String getPaidTo() {
        return paidTo;
    }

    public void setPaidTo(String paidTo) {
        this.paidTo = paidTo;
    }

    public String getPaidToUserId() {
        return paidToUserId;
    }

    public void setPaidToUserId(String paidToUserId) {
        this.paidToUserId = paidToUserId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getAmount_status() {
        return amount_status;
    }

    public void setAmount_status(String amount_status) {
        this.amount_status = amount_status;
    }
}
