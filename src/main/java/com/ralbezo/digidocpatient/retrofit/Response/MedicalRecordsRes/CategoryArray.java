/*
 * Describes one document inside a MedicalRecords category, as Gson parses it from an element of
 * category_array. Every value arrives as a String, including dates, ids and the file size.
 */
package com.ralbezo.digidocpatient.retrofit.Response.MedicalRecordsRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryArray {

    @SerializedName("appointment_id")
    @Expose
    private String appointment_id;
    @SerializedName("category_id")
    @Expose
    private String category_id;
    /**
     * Kept as raw text; no date parsing is done here, so callers get the server's exact string.
     */
    @SerializedName("doc_date")
    @Expose
    private String docDate;
    @SerializedName("doc_image")
    @Expose
    private String docImage;
    @SerializedName("doc_name")
    @Expose
    private String docName;
    @SerializedName("doc_id")
    @Expose
    private String doc_id;
    @SerializedName("doctor_id")
    @Expose
    private String doctor_id;
    @SerializedName("file_name")
    @Expose
    private String file_name;
    /**
     * A String, so arithmetic needs an explicit parse first. Gson's String adapter also accepts a
     * JSON number here and stores its text.
     */
    @SerializedName("file_size")
    @Expose
    private String file_size;
    @SerializedName("file_type")
    @Expose
    private String file_type;

    public String getAppointment_id() {
        return appointment_id;
    }
    public String getCategory_id() {
        return category_id;
    }
    public String getDocDate() {
        return docDate;
    }
    public String getDocImage() {
        return docImage;
    }
    public String getDocName() {
        return docName;
    }
    public String getDoc_id() {
        return doc_id;
    }
    public String getDoctor_id() {
        return doctor_id;
    }
    public String getFile_name() {
        return file_name;
    }
    public String getFile_size() {
        return file_size;
    }
    public String getFile_type() {
        return file_type;
    }
}
