/*
 * Holds two DiagnosticList lists from one reply, under diagnostic_list and inhouse_list; unlike
 * the other replies it has no status or message field.
 */
package com.ralbezo.digidocpatient.retrofit.Response.InhouseDiagnosticListRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralbezo.digidocpatient.retrofit.Response.DiagnosticListRes.DiagnosticList;

import java.util.List;

public class InhouseDiagnosticListResponse {

    @SerializedName("diagnostic_list")
    @Expose
    private List<DiagnosticList> diagnosticList = null;
    /**
     * Each list is null when its key is missing, independently of the other.
     */
    @SerializedName("inhouse_list")
    @Expose
    private List<DiagnosticList> inhouseList = null;

    public List<DiagnosticList> getDiagnosticList() {
        return diagnosticList;
    }
    public List<DiagnosticList> getInhouseList() {
        return inhouseList;
    }
}
