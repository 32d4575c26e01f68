/*
 * Holds the string fields of one request body, each written by Gson under its @SerializedName key,
 * and filled only through setters since no constructor is declared. Five of its keys (token,
 * phoneNumber, targetPhoneNumber, amount, province) also appear in ThanhToanViPha02PostModel.
 * Editing one of those keys here leaves the other class untouched, so the two drift apart unless
 * both are changed.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ThanhToanViPha01PostModel extends BaseModel {
    /**
     * With Gson's default settings, any field never set stays null and is omitted from the JSON
     * rather than sent as null.
     */
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("targetPhoneNumber")
    private String targetPhoneNumber;
    /**
     * Amount is a String, so its exact text is sent: "50000" and "50,000" both pass through
     * untouched, and no numeric check happens here.
     */
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("refType")
    private String refType;
    @Expose
    @SerializedName("refId")
    private String refId;
    /**
     * The key is "topupType" while the field and its accessors are spelled topypType; changing the
     * annotation alters the wire key, but renaming the field does not.
     */
    @Expose
    @SerializedName("topupType")
    private String topypType;
    @Expose
    @SerializedName("province")
    private String province;
    @Expose
    @SerializedName("ma_tt")
    private String ma_tt;
    @Expose
    @SerializedName("sothang")
    private String sothang;
    @Expose
    @SerializedName("matocdoc")
    private String matocdoc;
    /**
     * The camel-case ctkmId goes out under the snake-case key "ctkm_id".
     */
    @Expose
    @SerializedName("ctkm_id")
    private String ctkmId;
    /**
     * Sent under "token"; getTokenVi and setTokenVi are the only accessors for it.
     */
    @Expose
    @SerializedName("token")
    private String tokenVi;
    @Expose
    @SerializedName("bill_number")
    private String billNumber;

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getCtkmId() {
        return ctkmId;
    }

    public void setCtkmId(String ctkmId) {
        this.ctkmId = ctkmId;
    }

    public String getMatocdoc() {
        return matocdoc;
    }

    public void setMatocdoc(String matocdoc) {
        this.matocdoc = matocdoc;
    }

    public String getSothang() {
        return sothang;
    }

    public void setSothang(String sothang) {
        this.sothang = sothang;
    }

    public String getMa_tt() {
        return ma_tt;
    }

    public void setMa_tt(String ma_tt) {
        this.ma_tt = ma_tt;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRefType() {
        return refType;
    }

    public void setRefType(String refType) {
        this.refType = refType;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getTargetPhoneNumber() {
        return targetPhoneNumber;
    }

    public void setTargetPhoneNumber(String targetPhoneNumber) {
        this.targetPhoneNumber = targetPhoneNumber;
    }

    public String getTopypType() {
        return topypType;
    }

    public void setTopypType(String topypType) {
        this.topypType = topypType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getTokenVi() {
        return tokenVi;
    }

    public void setTokenVi(String tokenVi) {
        this.tokenVi = tokenVi;
    }
}
