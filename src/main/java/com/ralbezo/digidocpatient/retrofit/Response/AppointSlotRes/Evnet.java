/*
 * One per-date entry from the "events" array. The date and both counts stay strings, so callers
 * parse the counts before comparing them.
 */
package com.ralbezo.digidocpatient.retrofit.Response.AppointSlotRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Evnet {

    @SerializedName("appoint_count")
    @Expose
    private String appointCount;
    @SerializedName("slot_count")
    @Expose
    private String slotCount;
    @SerializedName("slot_date")
    @Expose
    private String slotDate;

    public String getAppointCount() {
        return appointCount;
    }
    public String getSlotCount() {
        return slotCount;
    }
    public String getSlotDate() {
        return slotDate;
    }
}
