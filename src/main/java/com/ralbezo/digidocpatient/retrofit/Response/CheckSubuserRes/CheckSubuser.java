/*
 * Holds one sub-user entry with id, mobile, name, relation and user image, mapped by Gson from
 * JSON keys. Unlike SubUserMobEmail it has no email, patient id or user type fields, so the two
 * classes cannot stand in for each other.
 */
package com.ralbezo.digidocpatient.retrofit.Response.CheckSubuserRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckSubuser {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("relation")
    @Expose
    private String relation;
    @SerializedName("user_image")
    @Expose
    private String userImage;

    public String getId() {
        return id;
    }
    public String getMobile() {
        return mobile;
    }
    public String getName() {
        return name;
    }
    public String getRelation() {
        return relation;
    }
    public String getUserImage() {
        return userImage;
    }
}
