/*
 * Holds one linked account from "sub_user": the same fields as MainAccount plus relation and
 * main_name. Naming mixes styles: main_name and patient_id keep the JSON spelling, while
 * emrNumber, userImage and userType are camel case. The getters therefore differ from
 * MainAccount's, e.g. getPatient_id here against getPatientId there, so code that handles both
 * types must call each by its own name.
 */
package com.ralbezo.digidocpatient.retrofit.Response.CheckMobEmailPatientRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubUserMobEmail {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("emr_number")
    @Expose
    private String emrNumber;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Read from its own "main_name" key, separate from "name".
     */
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
    private String patient_id;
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
    public String getEmrNumber() {
        return emrNumber;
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
    public String getPatient_id() {
        return patient_id;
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
