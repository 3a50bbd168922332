/*
 * Top-level notifications reply with a status, a message and a list of Notification entries under
 * data.
 */
package com.ralbezo.digidocpatient.retrofit.Response.NotificationRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The explicit null initializer matches the default value; Gson replaces it only when data is
     * present in the JSON.
     */
    @SerializedName("data")
    @Expose
    private List<Notification> data = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<Notification> getData() {
        return data;
    }
}
