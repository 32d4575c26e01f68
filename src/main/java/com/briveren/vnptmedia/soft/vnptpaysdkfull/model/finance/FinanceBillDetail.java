/*
 * Holds one bill entry as a plain data object that Gson can fill from a JSON object whose
 * upper-case keys are mapped onto camel-case fields by @SerializedName, and that
 * InquirePartnerFinanceResponse collects in its BILL_DETAILS list. Every value, including amounts,
 * fees, months and dates, is kept as a String with no parsing or validation here, so any
 * arithmetic or date handling is up to the caller. The accessors are named after the JSON keys
 * rather than the fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FinanceBillDetail implements Serializable {
    @Expose
    @SerializedName("ID_NO")
    private String idNo;
    @Expose
    @SerializedName("CUSTOMER_NAME")
    private String customerName;
    @Expose
    @SerializedName("BILLID")
    private String billId;
    @Expose
    @SerializedName("CONTRACT_NO")
    private String contractNo;
    /**
     * This and the other amount fields (MIN_AMOUNT, TOTAL_AMOUNT, FEE, OWE_AMOUNT) are text, so
     * comparing them as strings gives wrong orderings: "1000" sorts before "900", so convert to a
     * number before comparing or summing.
     */
    @Expose
    @SerializedName("CURRENT_AMOUNT_NEED_PAYMENT")
    private String currentAmountNeedPayment;
    @Expose
    @SerializedName("MIN_AMOUNT")
    private String minAmount;
    @Expose
    @SerializedName("MAX_RANGE")
    private String maxRange;
    @Expose
    @SerializedName("MIN_RANGE")
    private String minRange;
    @Expose
    @SerializedName("CURRENT_PAYMENT_EXPIRE")
    private String currentPaymentExpire;
    @Expose
    @SerializedName("TOTAL_AMOUNT")
    private String totalAmount;
    @Expose
    @SerializedName("FEE")
    private String fee;
    @Expose
    @SerializedName("OWE_AMOUNT")
    private String oweAmount;
    @Expose
    @SerializedName("MONTH")
    private String month;
    @Expose
    @SerializedName("EXPIRE_DATE")
    private String expireDate;

    /**
     * No-arg constructor that lets Gson create the instance before it sets fields by reflection;
     * every field starts as null.
     */
    public FinanceBillDetail() {
    }

    /**
     * All fourteen parameters are positional Strings in field-declaration order, so swapping two
     * arguments still compiles and silently stores values in the wrong fields.
     */
    public FinanceBillDetail(String idNo, String customerName, String billId, String contractNo, String currentAmountNeedPayment, String minAmount, String maxRange, String minRange, String currentPaymentExpire, String totalAmount, String fee, String oweAmount, String month, String expireDate) {
        this.idNo = idNo;
        this.customerName = customerName;
        this.billId = billId;
        this.contractNo = contractNo;
        this.currentAmountNeedPayment = currentAmountNeedPayment;
        this.minAmount = minAmount;
        this.maxRange = maxRange;
        this.minRange = minRange;
        this.currentPaymentExpire = currentPaymentExpire;
        this.totalAmount = totalAmount;
        this.fee = fee;
        this.oweAmount = oweAmount;
        this.month = month;
        this.expireDate = expireDate;
    }

    /**
     * Accessors drop the underscores of the JSON keys (BILLID for BILL_ID-style keys) instead of
     * following the field names; Gson reads and writes the fields directly, so renaming these
     * methods does not change the JSON mapping.
     */
    public String getBILLID() {
        return billId;
    }

    public String getCONTRACTNO() {
        return contractNo;
    }

    public String getCURRENTAMOUNTNEEDPAYMENT() {
        return currentAmountNeedPayment;
    }

    public String getCURRENTPAYMENTEXPIRE() {
        return currentPaymentExpire;
    }

    public String getCUSTOMERNAME() {
        return customerName;
    }

    public String getEXPIREDATE() {
        return expireDate;
    }

    public String getFEE() {
        return fee;
    }

    public String getIDNO() {
        return idNo;
    }

    public String getMAXRANGE() {
        return maxRange;
    }

    public String getMINAMOUNT() {
        return minAmount;
    }

    public String getMINRANGE() {
        return minRange;
    }

    public String getMONTH() {
        return month;
    }

    public String getOWEAMOUNT() {
        return oweAmount;
    }

    public String getTOTALAMOUNT() {
        return totalAmount;
    }

    /**
     * Setters store the given value as is, null included, with no checks.
     */
    public void setBILLID(String billId) {
        this.billId = billId;
    }

    public void setCONTRACTNO(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setCURRENTAMOUNTNEEDPAYMENT(String currentAmountNeedPayment) {
        this.currentAmountNeedPayment = currentAmountNeedPayment;
    }

    public void setCURRENTPAYMENTEXPIRE(String currentPaymentExpire) {
        this.currentPaymentExpire = currentPaymentExpire;
    }

    public void setCUSTOMERNAME(String customerName) {
        this.customerName = customerName;
    }

    public void setEXPIREDATE(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setFEE(String fee) {
        this.fee = fee;
    }

    public void setIDNO(String idNo) {
        this.idNo = idNo;
    }

    public void setMAXRANGE(String maxRange) {
        this.maxRange = maxRange;
    }

    public void setMINAMOUNT(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setMINRANGE(String minRange) {
        this.minRange = minRange;
    }

    public void setMONTH(String month) {
        this.month = month;
    }

    public void setOWEAMOUNT(String oweAmount) {
        this.oweAmount = oweAmount;
    }

    public void setTOTALAMOUNT(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
