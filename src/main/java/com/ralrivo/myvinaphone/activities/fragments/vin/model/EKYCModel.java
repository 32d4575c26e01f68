/*
 * Parsed reply that pairs a CredentialInfo under the object key with two strings, dataBase64 and
 * dataSign, each exposed through a getter. Its keys are camelCase and match the field names.
 */
package com.ralrivo.myvinaphone.activities.fragments.vin.model;

import com.google.gson.annotations.SerializedName;

public class EKYCModel {

    @SerializedName("dataBase64")
    private String dataBase64;

    @SerializedName("dataSign")
    private String dataSign;

    @SerializedName("object")
    private CredentialInfo object;

    public CredentialInfo getObject() {
        return object;
    }

    public String getDataSign() {
        return dataSign;
    }

    public String getDataBase64() {
        return dataBase64;
    }
}
