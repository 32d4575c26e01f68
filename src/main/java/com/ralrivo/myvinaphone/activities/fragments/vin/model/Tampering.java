/*
 * Tamper-check block of a CredentialInfo. Its is_legal value is kept as text and returned by
 * getIsLegal.
 */
package com.ralrivo.myvinaphone.activities.fragments.vin.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Tampering {
    @SerializedName("is_legal")
    private String isLegal;

    @SerializedName("warning")
    private List<Object> warning = null;

    public String getIsLegal() {
        return isLegal;
    }
}
