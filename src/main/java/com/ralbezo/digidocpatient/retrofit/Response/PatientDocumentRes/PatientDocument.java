/*
 * Holds one document entry from PatientDocumentResponse.data: a date, a document reference and a
 * hospital, all as Strings.
 */
package com.ralbezo.digidocpatient.retrofit.Response.PatientDocumentRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PatientDocument {

    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Kept as the server's text; nothing here resolves it to a file.
     */
    @SerializedName("document")
    @Expose
    private String document;
    @SerializedName("hospital")
    @Expose
    private String hospital;

    public String getDate() {
        return date;
    }
    public String getDocument() {
        return document;
    }
    public String getHospital() {
        return hospital;
    }
}
