/*
 * Gson envelope for a single appointment reply; unlike the list replies, data maps to one
 * SingleAppointment object, which is null when the key is absent.
 */
package com.ralbezo.digidocpatient.retrofit.Response.SingleAppointmentRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SingleAppointmentResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private SingleAppointment data;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public SingleAppointment getData() {
        return data;
    }
}
