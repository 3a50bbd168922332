/*
 * Gson envelope for the pharmacy order list reply: status, message, and a data array of
 * PharmacyOrderList rows.
 */
package com.ralbezo.digidocpatient.retrofit.Response.PharmacyOrderListRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PharmacyOrderListResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no data key or sends null, so check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<PharmacyOrderList> data = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<PharmacyOrderList> getData() {
        return data;
    }
}
