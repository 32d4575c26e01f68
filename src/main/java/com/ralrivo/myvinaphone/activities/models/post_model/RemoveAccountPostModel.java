/*
 * Request body of five string fields, each written by Gson under its annotated key; callers set
 * the ones needed through the setters, and the class has no getters.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class RemoveAccountPostModel extends BaseModel {
    @SerializedName("account")
    @Expose
    private String account;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    /**
     * phone_number is a key separate from msisdn; setting one leaves the other null.
     */
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("product_line")
    @Expose
    private String productLine;
    @SerializedName("session")
    @Expose
    private String session;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProductLine(String productLine) {
        this.productLine = productLine;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
