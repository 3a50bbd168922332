/*
 * Wraps a diagnostic list reply with status, message and the CovidDiagnostic entries found under
 * data.
 */
package com.ralbezo.digidocpatient.retrofit.Response.CovidDiagnosticRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CovidDiagnosticResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent; the getter returns this same list, not a copy.
     */
    @SerializedName("data")
    @Expose
    private List<CovidDiagnostic> data = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<CovidDiagnostic> getData() {
        return data;
    }
}
