/*
 * Describes one test entry, either filled by Gson from the key in each field's @SerializedName or
 * built directly through one of two constructors. It implements Serializable, and every field is a
 * String, so a whole object can go through Java serialization. Getters and setters only return or
 * replace a field. The shorter constructor sets just the public field type, so the JSON-mapped
 * fields stay null until something sets them.
 */
package com.ralbezo.digidocpatient.retrofit.Response.TestRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Test_Dia implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("test_name")
    @Expose
    private String testName;
    @SerializedName("test_description")
    @Expose
    private String testDescription;
    @SerializedName("covid_flag")
    @Expose
    private String covidFlag;
    @SerializedName("turn_around_time")
    @Expose
    private String turn_around_time;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Neither constructor sets test_duration, so it holds a value only after Gson reads it or
     * setTest_duration is called.
     */
    @SerializedName("test_duration")
    @Expose
    private String test_duration;
    @SerializedName("select")
    @Expose
    private String select;
    @SerializedName("diagnostic_id")
    @Expose
    private String diagnostic_id;

    /**
     * Sets only type; every other field stays null until a setter runs.
     */
    public Test_Dia(String type) {
        this.type = type;
    }

    public String type;

    /**
     * The parameters run in a different order from the field declarations, because
     * turn_around_time and amount come before covidFlag. A call must therefore follow this list:
     * for example, the arguments "a","b","c","d","e","f" put "d" into turn_around_time, "e" into
     * amount and "f" into covidFlag.
     */
    public Test_Dia(String id, String testName, String testDescription, String turn_around_time, String amount, String covidFlag, String status, String select, String diagnostic_id,String type) {
        this.id = id;
        this.testName = testName;
        this.testDescription = testDescription;
        this.turn_around_time = turn_around_time;
        this.amount = amount;
        this.covidFlag = covidFlag;
        this.status = status;
        this.select = select;
        this.diagnostic_id = diagnostic_id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getTestDescription() {
        return testDescription;
    }

    public void setTestDescription(String testDescription) {
        this.testDescription = testDescription;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCovidFlag() {
        return covidFlag;
    }


    public void setCovidFlag(String covidFlag) {
        this.covidFlag = covidFlag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTurn_around_time() {
        return turn_around_time;
    }

    public void setTurn_around_time(String turn_around_time) {
        this.turn_around_time = turn_around_time;
    }


    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getDiagnostic_id() {
        return diagnostic_id;
    }

    public void setDiagnostic_id(String diagnostic_id) {
        this.diagnostic_id = diagnostic_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTest_duration() {
        return test_duration;
    }

    public void setTest_duration(String test_duration) {
        this.test_duration = test_duration;
    }
}
