/*
 * Maps one order row of a diagnostic view reply onto fifteen string fields filled by Gson from the
 * annotated keys; callers read them through getters only. Field names mix snake case and camel
 * case, but that never changes parsing, since each key comes from its annotation.
 */
package com.ralbezo.digidocpatient.retrofit.Response.DiagnosticPatientViewRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiagnosticOrderDetail {

    @SerializedName("comments")
    @Expose
    private String comments;
    @SerializedName("diagnostic_id")
    @Expose
    private String diagnostic_id;
    @SerializedName("doctor_name")
    @Expose
    private String doctorName;
    /**
     * fileName and fileType are separate keys; this class does not join or check them.
     */
    @SerializedName("file_name")
    @Expose
    private String fileName;
    @SerializedName("file_type")
    @Expose
    private String fileType;
    @SerializedName("home_test")
    @Expose
    private String home_test;
    /**
     * Dates and times are plain text, so any sorting or comparison needs the caller to parse them
     * first.
     */
    @SerializedName("order_date")
    @Expose
    private String orderDate;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("order_status")
    @Expose
    private String orderStatus;
    @SerializedName("slot_date")
    @Expose
    private String slotDate;
    @SerializedName("slot_id")
    @Expose
    private String slot_id;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("test_type")
    @Expose
    private String testType;
    /**
     * An amount in text form; parsing it to a number can fail on empty or non-numeric input, so
     * handle that case.
     */
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    /**
     * Distinct key from order_id; both are kept, so pick the right one when matching orders.
     */
    @SerializedName("unique_order_id")
    @Expose
    private String unique_order_id;

    public String getComments() {
        return comments;
    }
    public String getDiagnostic_id() {
        return diagnostic_id;
    }
    public String getDoctorName() {
        return doctorName;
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
    public String getSlotDate() {
        return slotDate;
    }
    public String getSlot_id() {
        return slot_id;
    }
    public String getStartTime() {
        return startTime;
    }
    public String getTestType() {
        return testType;
    }
    public String getTotalAmount() {
        return totalAmount;
    }
    public String getUnique_order_id() {
        return unique_order_id;
    }
}
