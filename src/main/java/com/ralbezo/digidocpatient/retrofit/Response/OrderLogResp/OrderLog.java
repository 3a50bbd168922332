/*
 * Holds one entry of an order log as Gson reads it from a JSON object. Each private String field
 * is bound to the JSON key in its @SerializedName and is read or replaced through a plain getter
 * and setter pair. Nothing is parsed, checked or converted, so a key missing from the JSON leaves
 * its field null.
 */
package com.ralbezo.digidocpatient.retrofit.Response.OrderLogResp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderLog {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("mby")
    @Expose
    private String mby;
    @SerializedName("pby")
    @Expose
    private String pby;
    @SerializedName("mdate")
    @Expose
    private String mdate;
    @SerializedName("column")
    @Expose
    private String column;
    @SerializedName("old")
    @Expose
    private String old;
    /**
     * The JSON key "new" is a Java keyword and cannot name a field, so the value is stored in
     * _new, while getNew and setNew keep the key's own name.
     */
    @SerializedName("new")
    @Expose
    private String _new;
    @SerializedName("name")
    @Expose
    private String name;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getMby() {
        return mby;
    }
    public void setMby(String mby) {
        this.mby = mby;
    }
    public String getPby() {
        return pby;
    }
    public void setPby(String pby) {
        this.pby = pby;
    }
    public String getMdate() {
        return mdate;
    }
    public void setMdate(String mdate) {
        this.mdate = mdate;
    }
    public String getColumn() {
        return column;
    }
    public void setColumn(String column) {
        this.column = column;
    }
    public String getOld() {
        return old;
    }
    public void setOld(String old) {
        this.old = old;
    }
    public String getNew() {
        return _new;
    }
    public void setNew(String _new) {
        this._new = _new;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

}
