/*
 * Pairs a list of OrderDetail rows under data with a single pharmacy object parsed into
 * PharmacyList, a class reused from the PharmacyListRes package.
 */
package com.ralbezo.digidocpatient.retrofit.Response.PatientViewPharmacyRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralbezo.digidocpatient.retrofit.Response.PharmacyListRes.PharmacyList;

import java.util.List;

public class PatientViewResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<OrderDetail> data = null;
    /**
     * One object, not a list. Its order_status field can be filled here because Gson sets it
     * straight from the JSON.
     */
    @SerializedName("pharmacy")
    @Expose
    private PharmacyList pharmacy;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<OrderDetail> getData() {
        return data;
    }
    public PharmacyList getPharmacy() {
        return pharmacy;
    }
}
