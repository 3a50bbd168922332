/*
 * Top-level medical-records reply. Its data is parsed into a list of MedicalRecords, and each of
 * those holds its own list of CategoryArray documents, giving two levels of nesting.
 */
package com.ralbezo.digidocpatient.retrofit.Response.MedicalRecordsRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MedicalRecordsResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null if the data key is absent.
     */
    @SerializedName("data")
    @Expose
    private List<MedicalRecords> data = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<MedicalRecords> getData() {
        return data;
    }
}
