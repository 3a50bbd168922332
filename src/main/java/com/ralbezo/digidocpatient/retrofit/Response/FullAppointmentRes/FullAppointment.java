/*
 * Maps the single appointment object of a detail reply onto eleven string fields, mostly
 * describing the patient plus the date, time, type and reason of the appointment, filled by Gson
 * from the annotated keys.
 */
package com.ralbezo.digidocpatient.retrofit.Response.FullAppointmentRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FullAppointment {

    @SerializedName("app_type")
    @Expose
    private String appType;
    /**
     * appointment_date and slot_time are separate keys kept as text; sort or compare only after
     * parsing both.
     */
    @SerializedName("appointment_date")
    @Expose
    private String appointmentDate;
    @SerializedName("appointment_reason")
    @Expose
    private String appointmentReason;
    /**
     * Each patient key is prefixed in the JSON but read through plain getters; a missing key
     * leaves its field null, so callers showing these values should null-check.
     */
    @SerializedName("patient_address")
    @Expose
    private String patientAddress;
    @SerializedName("patient_city")
    @Expose
    private String patientCity;
    @SerializedName("patient_email")
    @Expose
    private String patientEmail;
    @SerializedName("patient_emr_number")
    @Expose
    private String patientEmrNumber;
    @SerializedName("patient_mobile")
    @Expose
    private String patientMobile;
    @SerializedName("patient_name")
    @Expose
    private String patientName;
    @SerializedName("patient_state")
    @Expose
    private String patientState;
    /**
     * No constructor or setters exist, so these values can only come from deserialization.
     */
    @SerializedName("slot_time")
    @Expose
    private String slotTime;

    public String getAppType() {
        return appType;
    }
    public String getAppointmentDate() {
        return appointmentDate;
    }
    public String getAppointmentReason() {
        return appointmentReason;
    }
    public String getPatientAddress() {
        return patientAddress;
    }
    public String getPatientCity() {
        return patientCity;
    }
    public String getPatientEmail() {
        return patientEmail;
    }
    public String getPatientEmrNumber() {
        return patientEmrNumber;
    }
    public String getPatientMobile() {
        return patientMobile;
    }
    public String getPatientName() {
        return patientName;
    }
    public String getPatientState() {
        return patientState;
    }
    public String getSlotTime() {
        return slotTime;
    }
}
