/*
 * Holds one bill line read from JSON with upper-case keys such as BILL_MONTH. Four values are
 * typed Object, so Gson stores whatever JSON type arrives in them, while the other four are
 * String. The accessors use upper-case names without underscores, which Gson ignores because it
 * binds to the fields directly.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillDetail implements Serializable {

    /**
     * Declared as Object, so Gson keeps the raw JSON form. A number such as 12345 becomes the
     * Double 12345.0, a string stays a String, a nested object becomes a map, and null stays null.
     * Callers must check the runtime type before casting.
     */
    @Expose
    @SerializedName("BILL_ID")
    private Object billId;
    @Expose
    @SerializedName("BILL_MONTH")
    private String billMonth;
    @Expose
    @SerializedName("BILL_YEAR")
    private String billYear;
    @Expose
    @SerializedName("CUSTOMER_NAME")
    private Object customerName;
    @Expose
    @SerializedName("CUSTOMER_ADDRESS")
    private Object customerAddress;
    /**
     * Amounts are kept as text, so DEBT_AMOUNT and PAYMENT_AMOUNT need parsing before any
     * comparison. Compared as strings, "900" sorts after "1000" because '9' is greater than '1'.
     */
    @Expose
    @SerializedName("DEBT_AMOUNT")
    private String debtAmount;
    @Expose
    @SerializedName("PAYMENT_AMOUNT")
    private String paymentAmount;
    /**
     * ADDITIONAL_INFO is also Object. A JSON object here comes back as a map of string keys to
     * values of these same loose types.
     */
    @Expose
    @SerializedName("ADDITIONAL_INFO")
    private Object additionalInfo;

    public BillDetail() {
    }

    public BillDetail(Object billId, String billMonth, String billYear, Object customerName, Object customerAddress, String debtAmount, String paymentAmount, Object additionalInfo) {
        this.billId = billId;
        this.billMonth = billMonth;
        this.billYear = billYear;
        this.customerName = customerName;
        this.customerAddress = customerAddress;
        this.debtAmount = debtAmount;
        this.paymentAmount = paymentAmount;
        this.additionalInfo = additionalInfo;
    }

    /**
     * The getter names drop the underscores of the JSON keys. Renaming getters does not change the
     * JSON, because Gson reads and writes the fields themselves.
     */
    public Object getADDITIONALINFO() {
        return additionalInfo;
    }

    public Object getBILLID() {
        return billId;
    }

    public String getBILLMONTH() {
        return billMonth;
    }

    public String getBILLYEAR() {
        return billYear;
    }

    public Object getCUSTOMERADDRESS() {
        return customerAddress;
    }

    public Object getCUSTOMERNAME() {
        return customerName;
    }

    public String getDEBTAMOUNT() {
        return debtAmount;
    }

    public String getPAYMENTAMOUNT() {
        return paymentAmount;
    }

    public void setADDITIONALINFO(Object additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setBILLID(Object billId) {
        this.billId = billId;
    }

    public void setBILLMONTH(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setBILLYEAR(String billYear) {
        this.billYear = billYear;
    }

    public void setCUSTOMERADDRESS(Object customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setCUSTOMERNAME(Object customerName) {
        this.customerName = customerName;
    }

    public void setDEBTAMOUNT(String debtAmount) {
        this.debtAmount = debtAmount;
    }

    public void setPAYMENTAMOUNT(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }
}
