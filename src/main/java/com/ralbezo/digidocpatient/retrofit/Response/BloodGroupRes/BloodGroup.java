/*
 * Wraps one named entry that Gson reads from its "name" key.
 */
package com.ralbezo.digidocpatient.retrofit.Response.BloodGroupRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BloodGroup {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
