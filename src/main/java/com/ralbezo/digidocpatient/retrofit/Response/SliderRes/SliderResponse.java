/*
 * Gson envelope for the slider reply: status, message and a data list of Slider entries, left null
 * when the reply omits data.
 */
package com.ralbezo.digidocpatient.retrofit.Response.SliderRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SliderResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Slider> data = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<Slider> getData() {
        return data;
    }
}
