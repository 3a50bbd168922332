/*
 * Holds a JSON reply made of a numeric status and message, a list of CategoryArray entries, and a
 * separate profile status and message, each filled by Gson from the key in its @SerializedName.
 */
package com.ralbezo.digidocpatient.retrofit.Response.SingleCategoryRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralbezo.digidocpatient.retrofit.Response.MedicalRecordsRes.CategoryArray;

import java.util.List;

public class SingleCategoryResponse {


    /**
     * The status fields are boxed Integer, so a missing key leaves them null, and unboxing a null
     * into an int throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Starts null and stays null when category_array is absent, whereas an empty JSON array gives
     * an empty list.
     */
    @SerializedName("category_array")
    @Expose
    private List<CategoryArray> categoryArray = null;
    @SerializedName("profile_status")
    @Expose
    private Integer profile_status;
    @SerializedName("profile_msg")
    @Expose
    private String profile_msg;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CategoryArray> getCategoryArray() {
        return categoryArray;
    }

    public void setCategoryArray(List<CategoryArray> categoryArray) {
        this.categoryArray = categoryArray;
    }

    public Integer getProfile_status() {
        return profile_status;
    }

    public void setProfile_status(Integer profile_status) {
        this.profile_status = profile_status;
    }

    public String getProfile_msg() {
        return profile_msg;
    }

    public void setProfile_msg(String profile_msg) {
        this.profile_msg = profile_msg;
    }


}
