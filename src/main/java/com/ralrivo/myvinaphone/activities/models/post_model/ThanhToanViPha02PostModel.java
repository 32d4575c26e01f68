/*
 * Stores the string fields of one request body for Gson to write under their @SerializedName keys.
 * Besides the keys it shares with ThanhToanViPha01PostModel, it carries paymentCode, otpId,
 * otpValue, transactionId and merchantOrderId. No constructor or checks are declared, so every
 * field starts null and is set only through setters.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ThanhToanViPha02PostModel extends BaseModel {
    /**
     * The field tokenVi goes out under the key "token", matching the key used in
     * ThanhToanViPha01PostModel.
     */
    @Expose
    @SerializedName("token")
    private String tokenVi;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("targetPhoneNumber")
    private String targetPhoneNumber;
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("paymentCode")
    private String paymentCode;
    @Expose
    @SerializedName("province")
    private String province;
    @Expose
    @SerializedName("otpId")
    private String otpId;
    /**
     * Being a String, a value such as "007123" keeps its leading zeros, which a numeric field
     * would drop.
     */
    @Expose
    @SerializedName("otpValue")
    private String otpValue;
    @Expose
    @SerializedName("transactionId")
    private String transactionId;
    /**
     * The key is "merchantOrderId" while the field and its accessors are spelled merchangeId; only
     * the annotation decides what the server sees.
     */
    @Expose
    @SerializedName("merchantOrderId")
    private String merchangeId;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getTargetPhoneNumber() {
        return targetPhoneNumber;
    }

    public void setTargetPhoneNumber(String targetPhoneNumber) {
        this.targetPhoneNumber = targetPhoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTokenVi() {
        return tokenVi;
    }

    public void setTokenVi(String tokenVi) {
        this.tokenVi = tokenVi;
    }

    public String getOtpId() {
        return otpId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getMerchangeId() {
        return merchangeId;
    }

    public void setMerchangeId(String merchangeId) {
        this.merchangeId = merchangeId;
    }
}
