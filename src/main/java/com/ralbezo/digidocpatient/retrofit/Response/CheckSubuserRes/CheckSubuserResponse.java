/*
 * Holds a parsed sub-user check reply: status, message, a separate check string and a list of
 * CheckSubuser entries, read through getters only.
 */
package com.ralbezo.digidocpatient.retrofit.Response.CheckSubuserRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckSubuserResponse {

    /**
     * Boxed Integer, so a reply without the status key leaves it null and unboxing it throws.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("check")
    @Expose
    private String check;
    @SerializedName("data")
    @Expose
    private List<CheckSubuser> data = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public String getCheck() {
        return check;
    }
    public List<CheckSubuser> getData() {
        return data;
    }
}
