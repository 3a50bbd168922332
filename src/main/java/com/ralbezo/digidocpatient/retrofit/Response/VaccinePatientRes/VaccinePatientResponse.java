/*
 * Holds a parsed vaccine response body: Gson fills status, message, data and vaccineList from the
 * JSON keys named in each SerializedName, and callers read them through the getters.
 */
package com.ralbezo.digidocpatient.retrofit.Response.VaccinePatientRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VaccinePatientResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<VaccinePatient> data = null;
    @SerializedName("vaccineList")
    @Expose
    private List<VaccineList> vaccineList = null;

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

    public List<VaccinePatient> getData() {
        return data;
    }

    public void setData(List<VaccinePatient> data) {
        this.data = data;
    }

    public List<VaccineList> getVaccineList() {
        return vaccineList;
    }

    public void setVaccineList(List<VaccineList> vaccineList) {
        this.vaccineList = vaccineList;
    }

}
