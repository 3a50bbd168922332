/*
 * Carries one payment row from a JSON response: Gson fills each String field from the key in its
 * @SerializedName, and callers read it back through getters. Every value, including the date and
 * start time, stays an unparsed String, and an absent key leaves its field null.
 */
package com.ralbezo.digidocpatient.retrofit.Response.PaymentRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("appointment_date")
    @Expose
    private String appointmentDate;
    @SerializedName("appointment_reason")
    @Expose
    private String appointmentReason;
    @SerializedName("app_type")
    @Expose
    private String appType;
    @SerializedName("doc_name")
    @Expose
    private String docName;
    /**
     * Unlike the other fields, this one keeps the key's snake_case spelling, so its accessors are
     * getStart_time and setStart_time rather than a camelCase pair.
     */
    @SerializedName("start_time")
    @Expose
    private String start_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getAppointmentReason() {
        return appointmentReason;
    }

    public void setAppointmentReason(String appointmentReason) {
        this.appointmentReason = appointmentReason;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
