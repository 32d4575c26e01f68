/*
 * Request body of three strings written by Gson under their annotated keys; it carries no session
 * key and offers only setters.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class WalletGetWebViewPostModel extends BaseModel {
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    /**
     * tokenVi is sent under token_vi, with the value passed through as given.
     */
    @SerializedName("token_vi")
    @Expose
    private String tokenVi;

    public void setAction(String action) {
        this.action = action;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTokenVi(String tokenVi) {
        this.tokenVi = tokenVi;
    }
}
