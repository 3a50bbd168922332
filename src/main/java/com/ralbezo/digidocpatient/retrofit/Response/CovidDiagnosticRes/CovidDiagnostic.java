/*
 * Maps one entry of a diagnostic list reply to eleven string fields filled by Gson using the keys
 * in each SerializedName; getters are the only access, so the values reflect the reply as parsed.
 */
package com.ralbezo.digidocpatient.retrofit.Response.CovidDiagnosticRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CovidDiagnostic {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * The Java name mirrors the JSON key; renaming the field is harmless for parsing because the
     * annotation, not the name, sets the key, but editing the annotation string breaks the
     * mapping.
     */
    @SerializedName("digidoc_id")
    @Expose
    private String digidoc_id;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Kept as text like the other coordinate field; parse before use.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("logo")
    @Expose
    private String logo;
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

    public String getAddress() {
        return address;
    }
    public String getCity() {
        return city;
    }
    public String getDigidoc_id() {
        return digidoc_id;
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
}
