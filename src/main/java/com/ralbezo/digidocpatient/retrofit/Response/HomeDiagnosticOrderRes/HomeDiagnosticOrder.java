/*
 * Maps one diagnostic order of a JSON list reply onto fifteen string fields filled by Gson from
 * the annotated keys, read back through getters only. It carries the same keys as
 * DiagnosticOrderDetail except doc_name in place of doctor_name, so code handling both must not
 * assume one shape.
 */
package com.ralbezo.digidocpatient.retrofit.Response.HomeDiagnosticOrderRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeDiagnosticOrder {

    @SerializedName("comments")
    @Expose
    private String comments;
    @SerializedName("diagnostic_id")
    @Expose
    private String diagnosticId;
    @SerializedName("doc_name")
    @Expose
    private String docName;
    @SerializedName("file_name")
    @Expose
    private String fileName;
    @SerializedName("file_type")
    @Expose
    private String fileType;
    /**
     * Kept as raw text; any test against it is a string comparison.
     */
    @SerializedName("home_test")
    @Expose
    private String home_test;
    @SerializedName("order_date")
    @Expose
    private String orderDate;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("order_status")
    @Expose
    private String orderStatus;
    /**
     * slot_date and start_time are separate text keys; combine and parse them before comparing
     * times.
     */
    @SerializedName("slot_date")
    @Expose
    private String slot_date;
    @SerializedName("slot_id")
    @Expose
    private String slot_id;
    @SerializedName("start_time")
    @Expose
    private String start_time;
    @SerializedName("test_type")
    @Expose
    private String test_type;
    /**
     * Amount as text; parsing can fail on empty or non-numeric values, so handle that.
     */
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    /**
     * Separate from order_id; both are kept, so use the right one when matching.
     */
    @SerializedName("unique_order_id")
    @Expose
    private String unique_order_id;

    public String getComments() {
        return comments;
    }
    public String getDiagnosticId() {
        return diagnosticId;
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
    public String getHome_test() {
        return home_test;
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
    public String getSlot_date() {
        return slot_date;
    }
    public String getSlot_id() {
        return slot_id;
    }
    public String getStart_time() {
        return start_time;
    }
    public String getTest_type() {
        return test_type;
    }
    public String getTotalAmount() {
        return totalAmount;
    }
    public String getUnique_order_id() {
        return unique_order_id;
    }
}
