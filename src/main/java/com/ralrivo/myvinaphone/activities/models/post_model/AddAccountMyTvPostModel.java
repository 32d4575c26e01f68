/*
 * Holds a request body of bill_code, contact, a list_account array, otp, province_id and session,
 * each filled through its own setter.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class AddAccountMyTvPostModel extends BaseModel {
    @SerializedName("bill_code")
    @Expose
    private String billCode;
    @SerializedName("contact")
    @Expose
    private String contact;
    /**
     * list_account serializes as a JSON array of strings. An empty list gives [], while a null
     * list is dropped under default Gson settings.
     */
    @SerializedName("list_account")
    @Expose
    private ArrayList<String> listAccount;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("province_id")
    @Expose
    private String provinceId;
    @SerializedName("session")
    @Expose
    private String session;

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * Stores the caller's list reference, not a copy, so changes made to that list before
     * serialization show up in the JSON.
     */
    public void setListAccount(ArrayList<String> listAccount) {
        this.listAccount = listAccount;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
