/*
 * Holds a status, message and app_id read by Gson from one JSON reply; any of the three stays null
 * when its key is absent.
 */
package com.ralbezo.digidocpatient.retrofit.Response.AddAppointmentRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddAppointmentResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("app_id")
    @Expose
    private String app_id;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public String getApp_id() {
        return app_id;
    }
}
