/*
 * Wraps a slot list reply: status and message, DoctorSlotAddList entries under data, a separate
 * profile status and message pair, and a Slot_appointment_count list under sdata.
 */
package com.ralbezo.digidocpatient.retrofit.Response.DoctorSlotAddListRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralbezo.digidocpatient.retrofit.Response.Slot_appointment_count;

import java.util.List;

public class DoctorSlotAddListResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<DoctorSlotAddList> data = null;
    /**
     * profile_msg and profile_status are independent of status and message; each pair needs its
     * own check.
     */
    @SerializedName("profile_msg")
    @Expose
    private String profile_msg;
    /**
     * Boxed, so a reply without this key leaves it null and unboxing it throws a
     * NullPointerException.
     */
    @SerializedName("profile_status")
    @Expose
    private Integer profile_status;
    @SerializedName("sdata")
    @Expose
    private List<Slot_appointment_count> sdata = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<DoctorSlotAddList> getData() {
        return data;
    }
    public String getProfile_msg() {
        return profile_msg;
    }
    public Integer getProfile_status() {
        return profile_status;
    }
    public List<Slot_appointment_count> getSdata() {
        return sdata;
    }
}
