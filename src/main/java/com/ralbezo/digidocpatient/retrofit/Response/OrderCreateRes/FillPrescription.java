/*
 * Models one medicine line of a created order, read from OrderCreateResponse.data. It holds the
 * medicine name, power, quantity, unit contents, amount and total, plus a reference kept in
 * alternate_for_medicine.
 */
package com.ralbezo.digidocpatient.retrofit.Response.OrderCreateRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FillPrescription {

    @SerializedName("alternate_for_medicine")
    @Expose
    private String alternate_for_medicine;
    /**
     * amount, quantity and total are all Strings. This class does not compute total from the other
     * two, so any check that they agree must parse them first.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("medicine_name")
    @Expose
    private String medicineName;
    @SerializedName("power")
    @Expose
    private String power;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("unit_contains")
    @Expose
    private String unit_contains;

    public String getAlternate_for_medicine() {
        return alternate_for_medicine;
    }
    public String getAmount() {
        return amount;
    }
    public String getId() {
        return id;
    }
    public String getMedicineName() {
        return medicineName;
    }
    public String getPower() {
        return power;
    }
    public String getQuantity() {
        return quantity;
    }
    public String getTotal() {
        return total;
    }
    public String getUnit_contains() {
        return unit_contains;
    }
}
