/*
 * Gson envelope for this reply: status, message and a data list of Test_Dia entries, null if the
 * reply has no data key.
 */
package com.ralbezo.digidocpatient.retrofit.Response.TestRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Test_Dia> data = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<Test_Dia> getData() {
        return data;
    }
}
