/*
 * Maps one clinic object of a JSON reply onto nine string fields, which Gson fills by their
 * serialized key names and callers read through getters; the class has no setters or constructor
 * of its own, so instances come from deserialization or the default constructor.
 */
package com.ralbezo.digidocpatient.retrofit.Response.CovidClinicRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CovidClinic {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Coordinates arrive and stay as text; a caller plotting them must parse both and handle a
     * missing or malformed value.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("state")
    @Expose
    private String state;

    public String getAddress() {
        return address;
    }
    public String getCity() {
        return city;
    }
    public String getContactNumber() {
        return contactNumber;
    }
    public String getImage() {
        return image;
    }
    public String getLatitude() {
        return latitude;
    }
    public String getLongitude() {
        return longitude;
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
}
