/*
 * Wraps a doctor list reply with status, message and the CovidDoctor entries under data.
 */
package com.ralbezo.digidocpatient.retrofit.Response.CovidDoctorRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CovidDoctorResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null, not an empty list, when the reply omits data, so guard before looping or calling size.
     */
    @SerializedName("data")
    @Expose
    private List<CovidDoctor> data = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<CovidDoctor> getData() {
        return data;
    }
}
