/*
 * Gson target for one patient vaccination record: doctor, dose, due and given dates, id, name and
 * vaccine name, all read as Strings through getters.
 */
package com.ralbezo.digidocpatient.retrofit.Response.VaccinePatientRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VaccinePatient {

    @SerializedName("doctor_name")
    @Expose
    private String doctorName;
    @SerializedName("dose")
    @Expose
    private String dose;
    /**
     * Due and given dates are separate raw strings; nothing here parses or compares them.
     */
    @SerializedName("due_date")
    @Expose
    private String dueDate;
    @SerializedName("given_date")
    @Expose
    private String givenDate;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("vaccine_name")
    @Expose
    private String vaccineName;

    public String getDoctorName() {
        return doctorName;
    }
    public String getDose() {
        return dose;
    }
    public String getDueDate() {
        return dueDate;
    }
    public String getGivenDate() {
        return givenDate;
    }
    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getVaccineName() {
        return vaccineName;
    }
}
