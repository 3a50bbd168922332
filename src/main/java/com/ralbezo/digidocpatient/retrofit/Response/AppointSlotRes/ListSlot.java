/*
 * One slot entry from "list_slot" with its id, date and start and end times, all raw strings. A
 * time in HH:mm:ss form can go through Validation.parseTimeToHHMMAMPM for display.
 */
package com.ralbezo.digidocpatient.retrofit.Response.AppointSlotRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListSlot {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("start_time")
    @Expose
    private String startTime;

    public String getDate() {
        return date;
    }
    public String getEndTime() {
        return endTime;
    }
    public String getId() {
        return id;
    }
    public String getStartTime() {
        return startTime;
    }
}
