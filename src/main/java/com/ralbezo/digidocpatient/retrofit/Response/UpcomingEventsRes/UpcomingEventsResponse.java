/*
 * Gson envelope for the upcoming events reply: status, message and a list of UpcomingEvent items
 * under data, null when the server leaves that key out.
 */
package com.ralbezo.digidocpatient.retrofit.Response.UpcomingEventsRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpcomingEventsResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<UpcomingEvent> data = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<UpcomingEvent> getData() {
        return data;
    }
}
