/*
 * Wraps a diagnostic order list reply with status, message and HomeDiagnosticOrder entries under
 * data.
 */
package com.ralbezo.digidocpatient.retrofit.Response.HomeDiagnosticOrderRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeDiagnosticOrderResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when data is missing; the getter returns this list, not a copy.
     */
    @SerializedName("data")
    @Expose
    private List<HomeDiagnosticOrder> data = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<HomeDiagnosticOrder> getData() {
        return data;
    }
}
