/*
 * Top-level profile reply whose data object is parsed into a single PatientProfile, not a list.
 */
package com.ralbezo.digidocpatient.retrofit.Response.PatientProfileRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PatientProfileResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when data is absent, so results from getData() need a null check.
     */
    @SerializedName("data")
    @Expose
    private PatientProfile data;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public PatientProfile getData() {
        return data;
    }
}
