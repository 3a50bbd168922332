/*
 * Carries two lists from one JSON reply, per-date counts under "events" and individual slots under
 * "list_slot", with a profile status and message. Either list is null, not empty, when its key is
 * missing.
 */
package com.ralbezo.digidocpatient.retrofit.Response.AppointSlotRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppointSlotResponse {

    /**
     * The Java field is named evnets while the JSON key is "events"; only the annotation string
     * has to match the server.
     */
    @SerializedName("events")
    @Expose
    private List<Evnet> evnets = null;
    @SerializedName("list_slot")
    @Expose
    private List<ListSlot> listSlot = null;
    @SerializedName("profile_msg")
    @Expose
    private String profile_msg;
    @SerializedName("profile_status")
    @Expose
    private Integer profile_status;

    public List<Evnet> getEvnets() {
        return evnets;
    }
    public List<ListSlot> getListSlot() {
        return listSlot;
    }
    public String getProfile_msg() {
        return profile_msg;
    }
    public Integer getProfile_status() {
        return profile_status;
    }
}
