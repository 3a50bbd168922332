/*
 * Pairs two lists of named entries from one reply, "data" read as BloodGroup and "relation" read
 * as Relation, with a status and message; either list stays null when its key is absent.
 */
package com.ralbezo.digidocpatient.retrofit.Response.BloodGroupRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BloodGroupResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<BloodGroup> data = null;
    @SerializedName("relation")
    @Expose
    private List<Relation> relation = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<BloodGroup> getData() {
        return data;
    }
    public List<Relation> getRelation() {
        return relation;
    }
}
