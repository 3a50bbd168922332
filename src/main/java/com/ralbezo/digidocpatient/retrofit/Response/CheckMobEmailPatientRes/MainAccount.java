/*
 * Holds the account fields read from a "data" object, every one a string, including id and
 * patient_id. The Java names use camel case while the JSON keys use underscores, so only the
 * @SerializedName strings must match the server. A key missing from the reply leaves its getter
 * returning null.
 */
package com.ralbezo.digidocpatient.retrofit.Response.CheckMobEmailPatientRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainAccount {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("emr_number")
    @Expose
    private String emrNumber;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("patient_id")
    @Expose
    private String patientId;
    @SerializedName("user_image")
    @Expose
    private String userImage;
    @SerializedName("user_type")
    @Expose
    private String userType;

    public String getEmail() {
        return email;
    }
    public String getEmrNumber() {
        return emrNumber;
    }
    public String getId() {
        return id;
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
    public String getUserImage() {
        return userImage;
    }
    public String getUserType() {
        return userType;
    }
}
