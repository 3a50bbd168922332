/*
 * Wraps an appointment detail reply: status and message, one FullAppointment under data, and three
 * lists, Notes, Prescription and Test, each under its own key.
 */
package com.ralbezo.digidocpatient.retrofit.Response.FullAppointmentRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralbezo.digidocpatient.retrofit.Response.Notes;

import java.util.List;

public class FullAppointmentResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * An object, not a list; null when the reply lacks data, so guard before calling its getters.
     */
    @SerializedName("data")
    @Expose
    private FullAppointment data;
    /**
     * Each list stays null when its key is absent, independently of the others.
     */
    @SerializedName("notes")
    @Expose
    private List<Notes> notes = null;
    @SerializedName("prescription")
    @Expose
    private List<Prescription> prescription = null;
    @SerializedName("test")
    @Expose
    private List<Test> test = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public FullAppointment getData() {
        return data;
    }
    public List<Notes> getNotes() {
        return notes;
    }
    public List<Prescription> getPrescription() {
        return prescription;
    }
    public List<Test> getTest() {
        return test;
    }
}
