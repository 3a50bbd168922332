/*
 * Maps one doctor object from a JSON reply onto twelve string fields; Gson fills them by the keys
 * given in the annotations and callers only read them back through getters.
 */
package com.ralbezo.digidocpatient.retrofit.Response.CovidDoctorRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CovidDoctor {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("emr_number")
    @Expose
    private String emrNumber;
    /**
     * Held as a string even if it looks numeric, so compare with equals rather than parsing unless
     * a number is needed.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * The key is user_image while the field and getter drop the underscore and capital;
     * serializing this class still writes the user_image key because of the annotation.
     */
    @SerializedName("user_image")
    @Expose
    private String userimage;

    public String getAddress() {
        return address;
    }
    public String getCity() {
        return city;
    }
    public String getEmail() {
        return email;
    }
    public String getEmrNumber() {
        return emrNumber;
    }
    public String getId() {
        return id;
    }
    public String getLatitude() {
        return latitude;
    }
    public String getLongitude() {
        return longitude;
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
    public String getState() {
        return state;
    }
    public String getUserimage() {
        return userimage;
    }
}
