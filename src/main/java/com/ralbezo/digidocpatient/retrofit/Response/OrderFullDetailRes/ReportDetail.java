/*
 * Describes one report file attached to an order, filled by Gson from an element of
 * OrderFullDetailResponse.report_details, with its name, path, size and type as Strings.
 */
package com.ralbezo.digidocpatient.retrofit.Response.OrderFullDetailRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportDetail {

    @SerializedName("file_name")
    @Expose
    private String fileName;
    @SerializedName("file_path")
    @Expose
    private String filePath;
    /**
     * The size is text, so comparing or summing sizes needs a parse first.
     */
    @SerializedName("file_size")
    @Expose
    private String fileSize;
    @SerializedName("file_type")
    @Expose
    private String fileType;

    public String getFileName() {
        return fileName;
    }
    public String getFilePath() {
        return filePath;
    }
    public String getFileSize() {
        return fileSize;
    }
    public String getFileType() {
        return fileType;
    }
}
