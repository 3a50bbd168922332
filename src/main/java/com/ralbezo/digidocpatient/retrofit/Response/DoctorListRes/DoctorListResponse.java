/*
 * Wraps a doctor list reply with status, message and DoctorList entries under data.
 */
package com.ralbezo.digidocpatient.retrofit.Response.DoctorListRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoctorListResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when data is missing; returned as this same list by the getter.
     */
    @SerializedName("data")
    @Expose
    private List<DoctorList> data = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<DoctorList> getData() {
        return data;
    }
}
