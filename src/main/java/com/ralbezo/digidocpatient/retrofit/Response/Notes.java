/*
 * Plain Gson model for a note with a title and summary text; both stay null when their keys are
 * missing from the JSON.
 */
package com.ralbezo.digidocpatient.retrofit.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notes {

    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("title")
    @Expose
    private String title;

    public String getSummary() {
        return summary;
    }
    public String getTitle() {
        return title;
    }
}
