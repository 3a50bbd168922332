/*
 * Gson target for the details of one appointment: type, reason, doctor and patient details, slot
 * date and time, and the charges. Every value is a String. Field names mix camelCase and
 * snake_case, and each getter repeats its field's spelling.
 */
package com.ralbezo.digidocpatient.retrofit.Response.SingleAppointmentRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SingleAppointment {

    @SerializedName("app_type")
    @Expose
    private String appType;
    /**
     * The four money values (app_amount, tax, transaction_charge, total_amount) are separate
     * Strings; nothing here adds them up or checks that the total matches the parts.
     */
    @SerializedName("app_amount")
    @Expose
    private String app_amount;
    @SerializedName("appointment_reason")
    @Expose
    private String appointmentReason;
    @SerializedName("doc_mobile")
    @Expose
    private String docMobile;
    @SerializedName("doc_name")
    @Expose
    private String docName;
    @SerializedName("doc_hospital")
    @Expose
    private String doc_hospital;
    @SerializedName("doc_role")
    @Expose
    private String doc_role;
    /**
     * Free text; no enum or check limits its values.
     */
    @SerializedName("patient_gender")
    @Expose
    private String patientGender;
    @SerializedName("patient_mobile")
    @Expose
    private String patientMobile;
    @SerializedName("patient_name")
    @Expose
    private String patientName;
    /**
     * Date and time of the slot arrive as two separate strings, and nothing here combines or
     * parses them.
     */
    @SerializedName("slot_date")
    @Expose
    private String slotDate;
    @SerializedName("slot_time")
    @Expose
    private String slotTime;
    @SerializedName("tax")
    @Expose
    private String tax;
    @SerializedName("total_amount")
    @Expose
    private String total_amount;
    @SerializedName("transaction_charge")
    @Expose
    private String transaction_charge;

    public String getAppType() {
        return appType;
    }
    public String getApp_amount() {
        return app_amount;
    }
    public String getAppointmentReason() {
        return appointmentReason;
    }
    public String getDocMobile() {
        return docMobile;
    }
    public String getDocName() {
        return docName;
    }
    public String getDoc_hospital() {
        return doc_hospital;
    }
    public String getDoc_role() {
        return doc_role;
    }
    public String getPatientGender() {
        return patientGender;
    }
    public String getPatientMobile() {
        return patientMobile;
    }
    public String getPatientName() {
        return patientName;
    }
    public String getSlotDate() {
        return slotDate;
    }
    public String getSlotTime() {
        return slotTime;
    }
    public String getTax() {
        return tax;
    }
    public String getTotal_amount() {
        return total_amount;
    }
    public String getTransaction_charge() {
        return transaction_charge;
    }
}
