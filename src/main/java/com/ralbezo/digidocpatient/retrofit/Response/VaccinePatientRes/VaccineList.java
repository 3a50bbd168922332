/*
 * One vaccine option from a Gson-read reply: its id and its name, both Strings.
 */
package com.ralbezo.digidocpatient.retrofit.Response.VaccinePatientRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VaccineList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("vaccine_name")
    @Expose
    private String vaccineName;

    public String getId() {
        return id;
    }
    public String getVaccineName() {
        return vaccineName;
    }
}
