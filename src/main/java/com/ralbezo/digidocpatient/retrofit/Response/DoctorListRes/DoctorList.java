/*
 * Models one doctor entry of a JSON list reply as sixteen string fields, filled either by Gson
 * from the annotated keys or by app code through the fourteen-argument constructor. Getters are
 * the only read path and no setters exist, so an instance is fixed once built.
 */
package com.ralbezo.digidocpatient.retrofit.Response.DoctorListRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DoctorList {

    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Not a constructor parameter, so a hand-built entry keeps it null; only a parsed reply can
     * carry it.
     */
    @SerializedName("appointment_date")
    @Expose
    private String appointment_date;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("clinic_name")
    @Expose
    private String clinic_name;
    @SerializedName("doc_role")
    @Expose
    private String docRole;
    @SerializedName("doctor_id")
    @Expose
    private String doctorId;
    @SerializedName("doctor_name")
    @Expose
    private String doctorName;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Key emr_number matches the field name here, unlike emrNumber in other classes; the
     * annotation fixes the key either way.
     */
    @SerializedName("emr_number")
    @Expose
    private String emr_number;
    /**
     * Also left out of the constructor, so it is null on hand-built entries; treat null as not
     * set.
     */
    @SerializedName("favourite")
    @Expose
    private String favourite;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("hospital")
    @Expose
    private String hospital;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("user_image")
    @Expose
    private String user_image;

    /**
     * Leaves all fields null; Gson assigns only the keys present in the JSON.
     */
    public DoctorList() {
    }

    /**
     * Sets fourteen of the sixteen fields, all as Strings in an order that differs from the field
     * order; swapping two arguments, say doctorId and mobile, compiles and silently stores the
     * wrong values.
     */
    public DoctorList(String doctorId, String mobile, String user_image, String hospital, String doctorName, String docRole, String email, String gender, String address, String state, String city, String emr_number, String clinic_name, String pincode) {
        this.doctorId = doctorId;
        this.mobile = mobile;
        this.user_image = user_image;
        this.hospital = hospital;
        this.doctorName = doctorName;
        this.docRole = docRole;
        this.email = email;
        this.gender = gender;
        this.address = address;
        this.state = state;
        this.city = city;
        this.emr_number = emr_number;
        this.clinic_name = clinic_name;
        this.pincode = pincode;
    }

    public String getAddress() {
        return address;
    }
    public String getAppointment_date() {
        return appointment_date;
    }
    public String getCity() {
        return city;
    }
    public String getClinic_name() {
        return clinic_name;
    }
    public String getDocRole() {
        return docRole;
    }
    public String getDoctorId() {
        return doctorId;
    }
    public String getDoctorName() {
        return doctorName;
    }
    public String getEmail() {
        return email;
    }
    public String getEmr_number() {
        return emr_number;
    }
    public String getFavourite() {
        return favourite;
    }
    public String getGender() {
        return gender;
    }
    public String getHospital() {
        return hospital;
    }
    public String getMobile() {
        return mobile;
    }
    public String getPincode() {
        return pincode;
    }
    public String getState() {
        return state;
    }
    public String getUser_image() {
        return user_image;
    }
}
