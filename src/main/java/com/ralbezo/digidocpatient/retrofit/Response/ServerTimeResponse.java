/*
 * Gson target for a reply that carries four strings besides status and message, read from the keys
 * app_certificate, app_id, channel_name and token. Each is returned unchanged by a getter spelled
 * like its field.
 */
package com.ralbezo.digidocpatient.retrofit.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerTimeResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("app_certificate")
    @Expose
    private String app_certificate;
    @SerializedName("app_id")
    @Expose
    private String app_id;
    @SerializedName("channel_name")
    @Expose
    private String channel_name;
    /**
     * Stays null if the key is missing; nothing here checks that it is present.
     */
    @SerializedName("token")
    @Expose
    private String token;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public String getApp_certificate() {
        return app_certificate;
    }
    public String getApp_id() {
        return app_id;
    }
    public String getChannel_name() {
        return channel_name;
    }
    public String getToken() {
        return token;
    }
}
