/*
 * Wraps a diagnostic list reply with status, message and DiagnosticList entries under data.
 */
package com.ralbezo.digidocpatient.retrofit.Response.DiagnosticListRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiagnosticListResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no data key; the getter hands back this list itself.
     */
    @SerializedName("data")
    @Expose
    private List<DiagnosticList> data = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<DiagnosticList> getData() {
        return data;
    }
}
