/*
 * Gson target pairing a slot date with its slot count; the count stays a String, so numeric use
 * needs a parse.
 */
package com.ralbezo.digidocpatient.retrofit.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Slot_appointment_count {

    @SerializedName("slot_count")
    @Expose
    private String slotCount;
    @SerializedName("slot_date")
    @Expose
    private String slotDate;

    public String getSlotCount() {
        return slotCount;
    }
    public String getSlotDate() {
        return slotDate;
    }
}
