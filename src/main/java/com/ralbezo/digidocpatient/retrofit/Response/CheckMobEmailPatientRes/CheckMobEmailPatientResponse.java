/*
 * Returns one main account under "data" and linked accounts under "sub_user", with a status and
 * message. getSubUser is null, not an empty list, when the key is missing.
 */
package com.ralbezo.digidocpatient.retrofit.Response.CheckMobEmailPatientRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckMobEmailPatientResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private MainAccount data;
    @SerializedName("sub_user")
    @Expose
    private List<SubUserMobEmail> subUser = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public MainAccount getData() {
        return data;
    }
    public List<SubUserMobEmail> getSubUser() {
        return subUser;
    }
}
