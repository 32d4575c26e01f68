/*
 * Wraps a parsed reply whose object key holds a FaceModel. Of its four fields, only that nested
 * object has a getter.
 */
package com.ralrivo.myvinaphone.activities.fragments.vin.model;

import com.google.gson.annotations.SerializedName;

public class EKYCFaceModel {

    @SerializedName("message")
    private String message;

    @SerializedName("object")
    private FaceModel object;

    @SerializedName("dataSign")
    private String dataSign;

    @SerializedName("dataBase64")
    private String dataBase64;

    public FaceModel getObject() {
        return object;
    }
}
