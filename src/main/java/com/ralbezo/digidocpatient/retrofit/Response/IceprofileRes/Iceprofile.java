/*
 * Models one profile as eleven string fields, filled by Gson from the annotated keys or by app
 * code through the full constructor, and read back through getters only; with no setters, an
 * instance does not change after it is built.
 */
package com.ralbezo.digidocpatient.retrofit.Response.IceprofileRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Iceprofile {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    /**
     * Free text from the reply; this class does not check it against any set of values.
     */
    @SerializedName("relation")
    @Expose
    private String relation;
    @SerializedName("state")
    @Expose
    private String state;

    /**
     * Leaves every field null; Gson assigns only keys present in the JSON.
     */
    public Iceprofile() {
    }

    /**
     * Sets all eleven fields; every argument is a String, so swapping two, such as mobile and
     * email, compiles and stores the wrong values.
     */
    public Iceprofile(String id, String name, String mobile, String email, String gender, String address, String city, String state, String pincode, String image, String relation) {
        this.id = id;
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.gender = gender;
        this.address = address;
        this.city = city;
        this.state = state;
        this.pincode = pincode;
        this.image = image;
        this.relation = relation;
    }

    public String getAddress() {
        return address;
    }
    public String getCity() {
        return city;
    }
    public String getEmail() {
        return email;
    }
    public String getGender() {
        return gender;
    }
    public String getId() {
        return id;
    }
    public String getImage() {
        return image;
    }
    public String getMobile() {
        return mobile;
    }
    public String getName() {
        return name;
    }
    public String getPincode() {
        return pincode;
    }
    public String getRelation() {
        return relation;
    }
    public String getState() {
        return state;
    }
}
