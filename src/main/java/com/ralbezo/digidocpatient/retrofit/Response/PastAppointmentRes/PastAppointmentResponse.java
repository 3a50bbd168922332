/*
 * Top-level past-appointments reply; data is parsed into a list of PastAppointment entries
 * alongside status and message.
 */
package com.ralbezo.digidocpatient.retrofit.Response.PastAppointmentRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PastAppointmentResponse {

    /**
     * This Integer may be null when status is absent, so comparing it with == against an int
     * unboxes it and can throw.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<PastAppointment> data = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<PastAppointment> getData() {
        return data;
    }
}
