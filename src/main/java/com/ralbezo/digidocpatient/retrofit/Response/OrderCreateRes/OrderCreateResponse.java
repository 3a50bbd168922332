/*
 * Carries the full reply to an order-creation request: status and message, the ordered medicine
 * lines as FillPrescription entries, and flat order, pharmacy, payment, delivery and pickup
 * details. Gson fills every field from its @SerializedName key, and nothing is computed or checked
 * here, so all money and date values reach callers as the server's Strings. Any field absent from
 * a reply simply remains null.
 */
package com.ralbezo.digidocpatient.retrofit.Response.OrderCreateRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderCreateResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The order lines sit in data, while the order-level fields below sit beside it at the top
     * level of the same JSON object, not inside a nested order object.
     */
    @SerializedName("data")
    @Expose
    private List<FillPrescription> data = null;
    /**
     * Two identifiers are mapped separately, orderId from order_id and unique_order_id, so code
     * must pick which one it passes on or displays.
     */
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("unique_order_id")
    @Expose
    private String unique_order_id;
    @SerializedName("pharmacy_name")
    @Expose
    private String pharmacyName;
    @SerializedName("pharmacy_logo")
    @Expose
    private String pharmacyLogo;
    @SerializedName("pharmacy_digidoc")
    @Expose
    private String pharmacyDigidoc;
    @SerializedName("order_status")
    @Expose
    private String orderStatus;
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;
    @SerializedName("pay_type")
    @Expose
    private String payType;
    @SerializedName("delivery_type")
    @Expose
    private String deliveryType;
    @SerializedName("delivery")
    @Expose
    private String delivery;
    @SerializedName("credit")
    @Expose
    private String credit;
    /**
     * total_amount, delivery_fees and transaction_charge are independent Strings. No sum is formed
     * here, so any total shown is whatever the server sent.
     */
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("delivery_fees")
    @Expose
    private String deliveryFees;
    @SerializedName("transaction_charge")
    @Expose
    private String transaction_charge;
    @SerializedName("delivery_address")
    @Expose
    private String deliveryAddress;
    /**
     * Pickup date and time come as two separate Strings and are never combined in this class.
     */
    @SerializedName("pickup_date")
    @Expose
    private String pickupDate;
    @SerializedName("pickup_time")
    @Expose
    private String pickupTime;
    @SerializedName("comments")
    @Expose
    private String comments;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<FillPrescription> getData() {
        return data;
    }
    public String getOrderId() {
        return orderId;
    }
    public String getUnique_order_id() {
        return unique_order_id;
    }
    public String getPharmacyName() {
        return pharmacyName;
    }
    public String getPharmacyLogo() {
        return pharmacyLogo;
    }
    public String getPharmacyDigidoc() {
        return pharmacyDigidoc;
    }
    public String getOrderStatus() {
        return orderStatus;
    }
    public String getPaymentStatus() {
        return paymentStatus;
    }
    public String getPayType() {
        return payType;
    }
    public String getDeliveryType() {
        return deliveryType;
    }
    public String getDelivery() {
        return delivery;
    }
    public String getCredit() {
        return credit;
    }
    public String getTotalAmount() {
        return totalAmount;
    }
    public String getDeliveryFees() {
        return deliveryFees;
    }
    public String getTransaction_charge() {
        return transaction_charge;
    }
    public String getDeliveryAddress() {
        return deliveryAddress;
    }
    public String getPickupDate() {
        return pickupDate;
    }
    public String getPickupTime() {
        return pickupTime;
    }
    public String getComments() {
        return comments;
    }
}
