/*
 * Holds four String values that Gson reads from the keys transactionId, telviRenApiAccessKey,
 * telviRenTokenKey and telviRenTokenId. Every field carries @Expose, so even a Gson that excludes
 * unexposed fields reads all four. Implementing Serializable lets an instance pass through Java
 * serialization, which works because each field is a String. Absent keys leave fields null, and
 * the accessors return and store values unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterEkycResponseData implements Serializable {

    @Expose
    @SerializedName("transactionId")
    private String transactionId;
    @Expose
    @SerializedName("telviRenApiAccessKey")
    private String telviRenApiAccessKey;
    @Expose
    @SerializedName("telviRenTokenKey")
    private String telviRenTokenKey;
    @Expose
    @SerializedName("telviRenTokenId")
    private String telviRenTokenId;

    public String getTransactionId() {
        return transactionId;
    }

    public String getTelviRenApiAccessKey() {
        return telviRenApiAccessKey;
    }

    public String getTelviRenTokenId() {
        return telviRenTokenId;
    }

    public String getTelviRenTokenKey() {
        return telviRenTokenKey;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTelviRenApiAccessKey(String telviRenApiAccessKey) {
        this.telviRenApiAccessKey = telviRenApiAccessKey;
    }

    public void setTelviRenTokenId(String telviRenTokenId) {
        this.telviRenTokenId = telviRenTokenId;
    }

    public void setTelviRenTokenKey(String telviRenTokenKey) {
        this.telviRenTokenKey = telviRenTokenKey;
    }
}
