/*
 * Face-check result parsed from JSON. Only prob is exposed, and as a boxed Double it is null when
 * the key is missing.
 */
package com.ralrivo.myvinaphone.activities.fragments.vin.model;

import com.google.gson.annotations.SerializedName;

public class FaceModel {

    @SerializedName("multiple_faces")
    private Boolean multipleFaces;

    @SerializedName("prob")
    private Double prob;

    @SerializedName("result")
    private String result;

    @SerializedName("msg")
    private String msg;

    public Double getProb() {
        return prob;
    }
}
