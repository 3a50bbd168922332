/*
 * Wraps two lists of PharmacyList entries from one JSON response, which Gson reads from the keys
 * inhouse_list and pharmacy_list and which are exposed through getters and setters.
 */
package com.ralbezo.digidocpatient.retrofit.Response.SelectPharmacyRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralbezo.digidocpatient.retrofit.Response.PharmacyListRes.PharmacyList;

import java.util.List;

public class SelectPharmacyResponse {


    /**
     * Both lists start null and stay null when their key is absent, so callers must check before
     * iterating.
     */
    @SerializedName("inhouse_list")
    @Expose
    private List<PharmacyList> inhouseList = null;
    @SerializedName("pharmacy_list")
    @Expose
    private List<PharmacyList> pharmacyList = null;

    public List<PharmacyList> getInhouseList() {
        return inhouseList;
    }

    public void setInhouseList(List<PharmacyList> inhouseList) {
        this.inhouseList = inhouseList;
    }

    public List<PharmacyList> getPharmacyList() {
        return pharmacyList;
    }

    public void setPharmacyList(List<PharmacyList> pharmacyList) {
        this.pharmacyList = pharmacyList;
    }

}
