/*
 * Gson target for one pharmacy order row. Every value, including dates, amounts and statuses, is
 * kept as the raw String the server sent, and each getter returns its field with no conversion or
 * check. A key missing from the JSON leaves its field null.
 */
package com.ralbezo.digidocpatient.retrofit.Response.PharmacyOrderListRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PharmacyOrderList {

    /**
     * Text as sent; nothing here parses it, so ordering or comparing dates needs a parse against
     * the server's format.
     */
    @SerializedName("appointment_date")
    @Expose
    private String appointmentDate;
    @SerializedName("comments")
    @Expose
    private String comments;
    @SerializedName("common_status")
    @Expose
    private String commonStatus;
    @SerializedName("delivery_type")
    @Expose
    private String deliveryType;
    @SerializedName("doc_name")
    @Expose
    private String docName;
    @SerializedName("file_name")
    @Expose
    private String fileName;
    @SerializedName("file_type")
    @Expose
    private String fileType;
    @SerializedName("order_date")
    @Expose
    private String orderDate;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("order_status")
    @Expose
    private String orderStatus;
    @SerializedName("pharmacy_digidoc")
    @Expose
    private String pharmacyDigidoc;
    @SerializedName("pharmacy_id")
    @Expose
    private String pharmacyId;
    @SerializedName("pharmacy_logo")
    @Expose
    private String pharmacyLogo;
    @SerializedName("pharmacy_name")
    @Expose
    private String pharmacyName;
    /**
     * A String, so any arithmetic needs a parse such as Double.parseDouble, which throws
     * NumberFormatException on an empty or non-numeric value.
     */
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    /**
     * A JSON key separate from order_id; the field and its getter keep the snake_case spelling, so
     * renaming the field also changes the getter name its callers use.
     */
    @SerializedName("unique_order_id")
    @Expose
    private String unique_order_id;

    public String getAppointmentDate() {
        return appointmentDate;
    }
    public String getComments() {
        return comments;
    }
    public String getCommonStatus() {
        return commonStatus;
    }
    public String getDeliveryType() {
        return deliveryType;
    }
    public String getDocName() {
        return docName;
    }
    public String getFileName() {
        return fileName;
    }
    public String getFileType() {
        return fileType;
    }
    public String getOrderDate() {
        return orderDate;
    }
    public String getOrderId() {
        return orderId;
    }
    public String getOrderStatus() {
        return orderStatus;
    }
    public String getPharmacyDigidoc() {
        return pharmacyDigidoc;
    }
    public String getPharmacyId() {
        return pharmacyId;
    }
    public String getPharmacyLogo() {
        return pharmacyLogo;
    }
    public String getPharmacyName() {
        return pharmacyName;
    }
    public String getTotalAmount() {
        return totalAmount;
    }
    public String getUnique_order_id() {
        return unique_order_id;
    }
}
