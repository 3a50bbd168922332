/*
 * Models one diagnostic entry of a JSON list reply as seventeen string fields that Gson fills by
 * key, and also lets app code build an entry by hand through the full constructor. The same type
 * is reused inside DiagnosticPatientViewResponse and in both lists of
 * InhouseDiagnosticListResponse, so a key change here affects all those replies. Getters are the
 * only read path; no setters exist, so an instance does not change after it is built.
 */
package com.ralbezo.digidocpatient.retrofit.Response.DiagnosticListRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiagnosticList {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("contact_email")
    @Expose
    private String contactEmail;
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;
    @SerializedName("credit")
    @Expose
    private String credit;
    @SerializedName("digidoc_id")
    @Expose
    private String digidocId;
    /**
     * favourite, homeTest, credit and orderStatus are kept as raw strings; any check on them must
     * compare text, not booleans or numbers.
     */
    @SerializedName("favourite")
    @Expose
    private String favourite;
    @SerializedName("home_test")
    @Expose
    private String homeTest;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("order_status")
    @Expose
    private String orderStatus;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Leaves every field null; Gson uses it before assigning each key it finds, and keys missing
     * from the JSON stay null.
     */
    public DiagnosticList() {
    }

    /**
     * Sets all seventeen fields, but in a parameter order unlike the field order and with every
     * type String, so swapped arguments compile silently; for example passing name before id
     * stores the name as the id.
     */
    public DiagnosticList(String id, String name, String type, String contactNumber, String contactEmail, String logo, String digidocId, String address, String city, String state, String pincode, String latitude, String longitude, String homeTest, String credit, String orderStatus, String favourite) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.contactNumber = contactNumber;
        this.contactEmail = contactEmail;
        this.logo = logo;
        this.digidocId = digidocId;
        this.address = address;
        this.city = city;
        this.state = state;
        this.pincode = pincode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.homeTest = homeTest;
        this.credit = credit;
        this.orderStatus = orderStatus;
        this.favourite = favourite;
    }

    public String getAddress() {
        return address;
    }
    public String getCity() {
        return city;
    }
    public String getContactEmail() {
        return contactEmail;
    }
    public String getContactNumber() {
        return contactNumber;
    }
    public String getCredit() {
        return credit;
    }
    public String getDigidocId() {
        return digidocId;
    }
    public String getFavourite() {
        return favourite;
    }
    public String getHomeTest() {
        return homeTest;
    }
    public String getId() {
        return id;
    }
    public String getLatitude() {
        return latitude;
    }
    public String getLogo() {
        return logo;
    }
    public String getLongitude() {
        return longitude;
    }
    public String getName() {
        return name;
    }
    public String getOrderStatus() {
        return orderStatus;
    }
    public String getPincode() {
        return pincode;
    }
    public String getState() {
        return state;
    }
    public String getType() {
        return type;
    }
}
