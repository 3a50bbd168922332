/*
 * Maps one slot entry of a JSON reply onto seven string fields that Gson fills by key and callers
 * read through getters.
 */
package com.ralbezo.digidocpatient.retrofit.Response.DoctorSlotAddListRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DoctorSlotAddList {

    @SerializedName("appointment_status")
    @Expose
    private String appointmentStatus;
    /**
     * Fees arrive as text; parsing to a number must handle empty or non-numeric values.
     */
    @SerializedName("fees")
    @Expose
    private String fees;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Date and start time are separate text fields; a caller needing a moment in time must combine
     * and parse them.
     */
    @SerializedName("slot_date")
    @Expose
    private String slotDate;
    @SerializedName("slot_name")
    @Expose
    private String slotName;
    @SerializedName("slot_start_time")
    @Expose
    private String slotStartTime;
    @SerializedName("slot_type")
    @Expose
    private String slotType;

    public String getAppointmentStatus() {
        return appointmentStatus;
    }
    public String getFees() {
        return fees;
    }
    public String getId() {
        return id;
    }
    public String getSlotDate() {
        return slotDate;
    }
    public String getSlotName() {
        return slotName;
    }
    public String getSlotStartTime() {
        return slotStartTime;
    }
    public String getSlotType() {
        return slotType;
    }
}
