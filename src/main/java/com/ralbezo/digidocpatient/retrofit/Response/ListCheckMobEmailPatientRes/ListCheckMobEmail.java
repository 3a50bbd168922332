/*
 * Holds one entry of the data list that Gson builds from a ListCheckMobEmailPatientResponse body.
 * Each JSON key is copied into a String field named by its @SerializedName value, and values are
 * read back only through getters, since the class has no setters.
 */
package com.ralbezo.digidocpatient.retrofit.Response.ListCheckMobEmailPatientRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListCheckMobEmail {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("main_name")
    @Expose
    private String main_name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("patient_id")
    @Expose
    private String patientId;
    @SerializedName("relation")
    @Expose
    private String relation;
    @SerializedName("user_image")
    @Expose
    private String userImage;
    @SerializedName("user_type")
    @Expose
    private String userType;

    public String getEmail() {
        return email;
    }
    public String getId() {
        return id;
    }
    public String getMain_name() {
        return main_name;
    }
    public String getMobile() {
        return mobile;
    }
    public String getName() {
        return name;
    }
    public String getPatientId() {
        return patientId;
    }
    public String getRelation() {
        return relation;
    }
    public String getUserImage() {
        return userImage;
    }
    public String getUserType() {
        return userType;
    }
}
