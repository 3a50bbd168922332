/*
 * Maps one prescription entry of the detail reply: doctor name, file type and image reference, all
 * kept as text.
 */
package com.ralbezo.digidocpatient.retrofit.Response.FullAppointmentRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Prescription {

    @SerializedName("doc_name")
    @Expose
    private String docName;
    @SerializedName("file_type")
    @Expose
    private String fileType;
    /**
     * A text reference only; this class does not load or check the file.
     */
    @SerializedName("pres_image")
    @Expose
    private String presImage;

    public String getDocName() {
        return docName;
    }
    public String getFileType() {
        return fileType;
    }
    public String getPresImage() {
        return presImage;
    }
}
