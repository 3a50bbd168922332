/*
 * Holds one notification element from NotificationResponse.data: a title, a message, an image
 * reference and cdate, all kept as unparsed Strings.
 */
package com.ralbezo.digidocpatient.retrofit.Response.NotificationRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Read back as the server's raw text; no date parsing happens in this class.
     */
    @SerializedName("cdate")
    @Expose
    private String cdate;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("user_image")
    @Expose
    private String userImage;

    public String getMessage() {
        return message;
    }
    public String getCdate() {
        return cdate;
    }
    public String getTitle() {
        return title;
    }
    public String getUserImage() {
        return userImage;
    }
}
