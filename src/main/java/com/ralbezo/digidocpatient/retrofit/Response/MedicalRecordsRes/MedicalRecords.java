/*
 * Groups documents by category: Gson fills a category id and name, plus the list of CategoryArray
 * documents read from category_array.
 */
package com.ralbezo.digidocpatient.retrofit.Response.MedicalRecordsRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MedicalRecords {

    /**
     * Null when category_array is missing; an empty JSON array gives an empty list instead.
     */
    @SerializedName("category_array")
    @Expose
    private List<CategoryArray> categoryArray = null;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;

    public List<CategoryArray> getCategoryArray() {
        return categoryArray;
    }
    public String getCategoryId() {
        return categoryId;
    }
    public String getCategoryName() {
        return categoryName;
    }
}
