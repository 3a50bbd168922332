/*
 * Holds a patient's profile, either parsed by Gson from PatientProfileResponse.data or built
 * directly through the 23-argument constructor. It covers identity and contact details, an address
 * with latitude and longitude, and health fields such as blood group, allergies, and asthma,
 * diabetes and heart-problem values. Every value is a String, including age, height, weight and
 * the coordinates, so any numeric use needs a parse. The class has getters and no setters, so
 * nothing in it changes a field after construction.
 */
package com.ralbezo.digidocpatient.retrofit.Response.PatientProfileRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PatientProfile {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("allergies")
    @Expose
    private String allergies;
    /**
     * The asthma, diabetes and heart_problem values are Strings, not booleans, so code testing
     * them must compare against the text the server sends.
     */
    @SerializedName("asthma")
    @Expose
    private String asthma;
    @SerializedName("blood_group")
    @Expose
    private String bloodGroup;
    @SerializedName("blood_pressure")
    @Expose
    private String bloodPressure;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("current_medication")
    @Expose
    private String currentMedication;
    @SerializedName("diabetes")
    @Expose
    private String diabetes;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("emr_number")
    @Expose
    private String emrNumber;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("heart_problem")
    @Expose
    private String heartProblem;
    @SerializedName("height")
    @Expose
    private String height;
    /**
     * Latitude and longitude are text. Double.parseDouble throws NumberFormatException on an empty
     * or non-numeric value and NullPointerException on null, so guard the value before converting
     * it.
     */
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
    @SerializedName("user_image")
    @Expose
    private String userImage;
    /**
     * Weight and height are unparsed text, with no unit attached in this class.
     */
    @SerializedName("weight")
    @Expose
    private String weight;

    /**
     * Gson uses a no-argument constructor when one exists. Declaring the full constructor below
     * removes the implicit default, so this one keeps it available.
     */
    public PatientProfile() {
    }

    /**
     * Sets all 23 fields, but the parameters run in a different order from the field declarations,
     * starting with name, age and gender. Since every parameter is a String, swapped arguments
     * compile without error and quietly land in the wrong field.
     */
    public PatientProfile(String name, String age, String gender, String mobile, String email, String userImage, String address, String city, String state, String emrNumber, String pincode, String dob, String bloodPressure, String diabetes, String heartProblem, String asthma, String bloodGroup, String allergies, String currentMedication, String latitude, String longitude, String weight, String height) {
        this.name = name;
        this.age = age;
        this.gender = gender;
        this.mobile = mobile;
        this.email = email;
        this.userImage = userImage;
        this.address = address;
        this.city = city;
        this.state = state;
        this.emrNumber = emrNumber;
        this.pincode = pincode;
        this.dob = dob;
        this.bloodPressure = bloodPressure;
        this.diabetes = diabetes;
        this.heartProblem = heartProblem;
        this.asthma = asthma;
        this.bloodGroup = bloodGroup;
        this.allergies = allergies;
        this.currentMedication = currentMedication;
        this.latitude = latitude;
        this.longitude = longitude;
        this.weight = weight;
        this.height = height;
    }

    public String getAddress() {
        return address;
    }
    public String getAge() {
        return age;
    }
    public String getAllergies() {
        return allergies;
    }
    public String getAsthma() {
        return asthma;
    }
    public String getBloodGroup() {
        return bloodGroup;
    }
    public String getBloodPressure() {
        return bloodPressure;
    }
    public String getCity() {
        return city;
    }
    public String getCurrentMedication() {
        return currentMedication;
    }
    public String getDiabetes() {
        return diabetes;
    }
    public String getDob() {
        return dob;
    }
    public String getEmail() {
        return email;
    }
    public String getEmrNumber() {
        return emrNumber;
    }
    public String getGender() {
        return gender;
    }
    public String getHeartProblem() {
        return heartProblem;
    }
    public String getHeight() {
        return height;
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
    public String getUserImage() {
        return userImage;
    }
    public String getWeight() {
        return weight;
    }
}
