/*
 * Holds one past-appointment entry from PastAppointmentResponse.data: appointment type, date and
 * slot time, an EMR number, an id, a name and an image reference, all as Strings set by Gson.
 */
package com.ralbezo.digidocpatient.retrofit.Response.PastAppointmentRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PastAppointment {

    @SerializedName("app_type")
    @Expose
    private String appType;
    /**
     * appointment_date and slot_time arrive as two separate Strings. The class never merges or
     * parses them, so any ordering by time is left to the caller.
     */
    @SerializedName("appointment_date")
    @Expose
    private String appointmentDate;
    @SerializedName("emr_number")
    @Expose
    private String emrNumber;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slot_time")
    @Expose
    private String slotTime;
    @SerializedName("user_image")
    @Expose
    private String userImage;

    public String getAppType() {
        return appType;
    }
    public String getAppointmentDate() {
        return appointmentDate;
    }
    public String getEmrNumber() {
        return emrNumber;
    }
    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getSlotTime() {
        return slotTime;
    }
    public String getUserImage() {
        return userImage;
    }
}
