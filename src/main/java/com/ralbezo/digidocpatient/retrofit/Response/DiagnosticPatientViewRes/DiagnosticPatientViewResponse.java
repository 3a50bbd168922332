/*
 * Wraps a diagnostic view reply: status and message, a list of DiagnosticOrderDetail rows under
 * data, and a single DiagnosticList object under diagnostic.
 */
package com.ralbezo.digidocpatient.retrofit.Response.DiagnosticPatientViewRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralbezo.digidocpatient.retrofit.Response.DiagnosticListRes.DiagnosticList;

import java.util.List;

public class DiagnosticPatientViewResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<DiagnosticOrderDetail> data = null;
    /**
     * One object, not a list, reusing the list entry type; null when the key is absent.
     */
    @SerializedName("diagnostic")
    @Expose
    private DiagnosticList diagnostic;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<DiagnosticOrderDetail> getData() {
        return data;
    }
    public DiagnosticList getDiagnostic() {
        return diagnostic;
    }
}
