/*
 * Holds the detailed view of one order as a flat JSON object: slot date, time and id, payment and
 * status fields, a set of dia_-prefixed provider details and a single file reference. It also
 * holds two lists: test_details, parsed into Test_Dia from the TestRes package, and
 * report_details, parsed into ReportDetail. Gson fills each field by its key, and the class only
 * exposes getters.
 */
package com.ralbezo.digidocpatient.retrofit.Response.OrderFullDetailRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralbezo.digidocpatient.retrofit.Response.TestRes.Test_Dia;

import java.util.List;

public class OrderFullDetailResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("comments")
    @Expose
    private String comments;
    /**
     * The getters mirror these underscore names, such as getDia_name. The JSON key alone fixes the
     * mapping, so a field can be renamed without touching the reply format.
     */
    @SerializedName("dia_digidoc_id")
    @Expose
    private String dia_digidoc_id;
    @SerializedName("dia_hometest")
    @Expose
    private String dia_hometest;
    @SerializedName("dia_logo")
    @Expose
    private String dia_logo;
    @SerializedName("dia_mobile")
    @Expose
    private String dia_mobile;
    @SerializedName("dia_name")
    @Expose
    private String dia_name;
    /**
     * file_path and file_type describe one file at the top level, separate from the per-file
     * entries in reportDetails.
     */
    @SerializedName("file_path")
    @Expose
    private String file_path;
    @SerializedName("file_type")
    @Expose
    private String file_type;
    @SerializedName("order_status")
    @Expose
    private String orderStatus;
    @SerializedName("pay_type")
    @Expose
    private String payType;
    /**
     * Null when report_details is absent; an empty array gives an empty list.
     */
    @SerializedName("report_details")
    @Expose
    private List<ReportDetail> reportDetails = null;
    @SerializedName("slot_date")
    @Expose
    private String slotDate;
    @SerializedName("slot_time")
    @Expose
    private String slotTime;
    @SerializedName("slot_id")
    @Expose
    private String slot_id;
    /**
     * The element type is Test_Dia, shared with the TestRes package, so a change to that class
     * also changes how this reply parses.
     */
    @SerializedName("test_details")
    @Expose
    private List<Test_Dia> testDetails = null;
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("transaction_charge")
    @Expose
    private String transaction_charge;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public String getComments() {
        return comments;
    }
    public String getDia_digidoc_id() {
        return dia_digidoc_id;
    }
    public String getDia_hometest() {
        return dia_hometest;
    }
    public String getDia_logo() {
        return dia_logo;
    }
    public String getDia_mobile() {
        return dia_mobile;
    }
    public String getDia_name() {
        return dia_name;
    }
    public String getFile_path() {
        return file_path;
    }
    public String getFile_type() {
        return file_type;
    }
    public String getOrderStatus() {
        return orderStatus;
    }
    public String getPayType() {
        return payType;
    }
    public List<ReportDetail> getReportDetails() {
        return reportDetails;
    }
    public String getSlotDate() {
        return slotDate;
    }
    public String getSlotTime() {
        return slotTime;
    }
    public String getSlot_id() {
        return slot_id;
    }
    public List<Test_Dia> getTestDetails() {
        return testDetails;
    }
    public String getTotalAmount() {
        return totalAmount;
    }
    public String getTransaction_charge() {
        return transaction_charge;
    }
}
