/*
 * Top-level order-log reply: a status, a message and a list whose elements Gson builds as OrderLog
 * objects from the data array.
 */
package com.ralbezo.digidocpatient.retrofit.Response.OrderLogResp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderLogResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null rather than empty when data is missing.
     */
    @SerializedName("data")
    @Expose
    private List<OrderLog> data = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<OrderLog> getData() {
        return data;
    }
}
