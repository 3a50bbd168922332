/*
 * One slider entry read by Gson: only the value of the JSON image key.
 */
package com.ralbezo.digidocpatient.retrofit.Response.SliderRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Slider {

    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}
