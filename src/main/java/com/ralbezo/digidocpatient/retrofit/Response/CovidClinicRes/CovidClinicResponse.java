/*
 * Wraps a clinic list reply: status and message plus the CovidClinic entries under the data key.
 */
package com.ralbezo.digidocpatient.retrofit.Response.CovidClinicRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CovidClinicResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the reply has no data key, so callers check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<CovidClinic> data = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<CovidClinic> getData() {
        return data;
    }
}
