/*
 * Top-level patient-documents reply with a status, a message and a list of PatientDocument entries
 * under data.
 */
package com.ralbezo.digidocpatient.retrofit.Response.PatientDocumentRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PatientDocumentResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Gson leaves this null if data is missing and builds an empty list for an empty array.
     */
    @SerializedName("data")
    @Expose
    private List<PatientDocument> data = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<PatientDocument> getData() {
        return data;
    }
}
