/*
 * Holds one order row from PatientViewResponse.data. It carries order and appointment dates, both
 * an order_status and a common_status, a delivery type, a total, a unique order id, a doctor name,
 * an attached file's name and type, and comments, all as Strings filled by Gson.
 */
package com.ralbezo.digidocpatient.retrofit.Response.PatientViewPharmacyRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetail {

    @SerializedName("appointment_date")
    @Expose
    private String appointment_date;
    @SerializedName("comments")
    @Expose
    private String comments;
    /**
     * common_status and order_status are separate keys, and neither is derived from the other
     * here, so code must choose which one drives its display.
     */
    @SerializedName("common_status")
    @Expose
    private String common_status;
    @SerializedName("delivery_type")
    @Expose
    private String deliveryType;
    @SerializedName("doc_name")
    @Expose
    private String docName;
    /**
     * This class holds only a file name and type, with no path.
     */
    @SerializedName("file_name")
    @Expose
    private String file_name;
    @SerializedName("file_type")
    @Expose
    private String file_type;
    @SerializedName("order_date")
    @Expose
    private String order_date;
    @SerializedName("order_status")
    @Expose
    private String order_status;
    /**
     * Unparsed text; no currency or numeric format is applied.
     */
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("unique_order_id")
    @Expose
    private String unique_order_id;

    public String getAppointment_date() {
        return appointment_date;
    }
    public String getComments() {
        return comments;
    }
    public String getCommon_status() {
        return common_status;
    }
    public String getDeliveryType() {
        return deliveryType;
    }
    public String getDocName() {
        return docName;
    }
    public String getFile_name() {
        return file_name;
    }
    public String getFile_type() {
        return file_type;
    }
    public String getOrder_date() {
        return order_date;
    }
    public String getOrder_status() {
        return order_status;
    }
    public String getTotalAmount() {
        return totalAmount;
    }
    public String getUnique_order_id() {
        return unique_order_id;
    }
}
