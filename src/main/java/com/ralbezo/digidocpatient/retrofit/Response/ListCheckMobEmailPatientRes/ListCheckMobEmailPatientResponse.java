/*
 * Top-level body of a Gson-parsed reply: a numeric status, a message and a list of
 * ListCheckMobEmail entries under data.
 */
package com.ralbezo.digidocpatient.retrofit.Response.ListCheckMobEmailPatientRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListCheckMobEmailPatientResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null, not empty, when the reply has no data key, so callers must check it before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private List<ListCheckMobEmail> data = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<ListCheckMobEmail> getData() {
        return data;
    }
}
