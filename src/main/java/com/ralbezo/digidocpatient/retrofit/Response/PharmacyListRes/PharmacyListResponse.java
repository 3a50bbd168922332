/*
 * Gson target for a pharmacy list reply: a numeric status, a message and a list of PharmacyList
 * entries, each read back through a getter, with no setters.
 */
package com.ralbezo.digidocpatient.retrofit.Response.PharmacyListRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PharmacyListResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<PharmacyList> data = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<PharmacyList> getData() {
        return data;
    }
}
