/*
 * Gson envelope for the wallet list reply: an integer status, a message, and a list of WalletList
 * entries under data that is null when that key is missing.
 */
package com.ralbezo.digidocpatient.retrofit.Response.WalletListRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletListResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<WalletList> data = null;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<WalletList> getData() {
        return data;
    }
}
