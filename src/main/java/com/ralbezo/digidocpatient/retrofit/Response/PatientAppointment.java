/*
 * Models one appointment in PatientAppointmentResponse.data with its id, date, slot time and
 * reason text, each mapped by Gson from the matching snake_case key.
 */
package com.ralbezo.digidocpatient.retrofit.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PatientAppointment {

    @SerializedName("appointment_date")
    @Expose
    private String appointmentDate;
    /**
     * Free text from the server; null when the key is omitted.
     */
    @SerializedName("appointment_reason")
    @Expose
    private String appointmentReason;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("slot_time")
    @Expose
    private String slotTime;

    public String getAppointmentDate() {
        return appointmentDate;
    }
    public String getAppointmentReason() {
        return appointmentReason;
    }
    public String getId() {
        return id;
    }
    public String getSlotTime() {
        return slotTime;
    }
}
