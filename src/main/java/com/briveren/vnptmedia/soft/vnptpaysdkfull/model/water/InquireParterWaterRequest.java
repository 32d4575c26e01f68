/*
 * Holds the eleven string values of a water-bill inquiry, each tied to an upper-case JSON key by
 * SerializedName and marked Expose. Because the field names equal their keys, the JSON comes out
 * the same whether or not Gson honours the annotations. Callers fill it through the constructor or
 * the setters, and Serializable also lets a filled instance pass through Java object
 * serialization. It declares the same keys, types and accessors as InquirePartnerWaterRequest, so
 * the two classes yield identical JSON for identical values.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InquireParterWaterRequest implements Serializable {
    @Expose
    @SerializedName("ACTION")
    private String ACTION;
    @Expose
    @SerializedName("VERSION")
    private String VERSION;
    @Expose
    @SerializedName("PARTNER_ID")
    private String PARTNER_ID;
    @Expose
    @SerializedName("SERVICE_ID")
    private String SERVICE_ID;
    @Expose
    @SerializedName("SERVICE_PROVIDER_ID")
    private String SERVICE_PROVIDER_ID;
    @Expose
    @SerializedName("PAYMENT_CODE")
    private String PAYMENT_CODE;
    @Expose
    @SerializedName("CHANNEL_ID")
    private String CHANNEL_ID;
    /**
     * BILL_MONTH and TRANS_DATE_TIME are plain strings. No date format is checked or applied here,
     * so the caller must supply the exact layout the receiving side parses.
     */
    @Expose
    @SerializedName("BILL_MONTH")
    private String BILL_MONTH;
    @Expose
    @SerializedName("TRANS_REQUEST_ID")
    private String TRANS_REQUEST_ID;
    @Expose
    @SerializedName("TRANS_DATE_TIME")
    private String TRANS_DATE_TIME;
    /**
     * SECURE_CODE is only stored; nothing in this class builds it from the other fields or checks
     * it.
     */
    @Expose
    @SerializedName("SECURE_CODE")
    private String SECURE_CODE;

    /**
     * Leaves all eleven fields null. With Gson's default settings, null fields are left out of the
     * JSON rather than written as null.
     */
    public InquireParterWaterRequest() {

    }

    /**
     * The parameters share the field names, so the this. prefix is what assigns each field.
     * Without it, each parameter would be assigned to itself and the field would stay null.
     */
    public InquireParterWaterRequest(String ACTION, String VERSION, String PARTNER_ID, String SERVICE_ID, String SERVICE_PROVIDER_ID, String PAYMENT_CODE, String CHANNEL_ID, String BILL_MONTH, String TRANS_REQUEST_ID, String TRANS_DATE_TIME, String SECURE_CODE) {
        this.ACTION = ACTION;
        this.VERSION = VERSION;
        this.PARTNER_ID = PARTNER_ID;
        this.SERVICE_ID = SERVICE_ID;
        this.SERVICE_PROVIDER_ID = SERVICE_PROVIDER_ID;
        this.PAYMENT_CODE = PAYMENT_CODE;
        this.CHANNEL_ID = CHANNEL_ID;
        this.BILL_MONTH = BILL_MONTH;
        this.TRANS_REQUEST_ID = TRANS_REQUEST_ID;
        this.TRANS_DATE_TIME = TRANS_DATE_TIME;
        this.SECURE_CODE = SECURE_CODE;
    }

    public String getACTION() {
        return ACTION;
    }

    public String getBILLMONTH() {
        return BILL_MONTH;
    }

    public String getCHANNELID() {
        return CHANNEL_ID;
    }

    public String getPARTNERID() {
        return PARTNER_ID;
    }

    public String getPAYMENTCODE() {
        return PAYMENT_CODE;
    }

    public String getSECURECODE() {
        return SECURE_CODE;
    }

    public String getSERVICEID() {
        return SERVICE_ID;
    }

    public String getSERVICEPROVIDERID() {
        return SERVICE_PROVIDER_ID;
    }

    public String getTRANSDATETIME() {
        return TRANS_DATE_TIME;
    }

    public String getTRANSREQUESTID() {
        return TRANS_REQUEST_ID;
    }

    public String getVERSION() {
        return VERSION;
    }

    /**
     * The setters use the same underscore-free naming as the getters. Each stores its argument as
     * given, null and empty strings included.
     */
    public void setACTION(String ACTION) {
        this.ACTION = ACTION;
    }

    public void setBILLMONTH(String BILL_MONTH) {
        this.BILL_MONTH = BILL_MONTH;
    }

    public void setCHANNELID(String CHANNEL_ID) {
        this.CHANNEL_ID = CHANNEL_ID;
    }

    public void setPARTNERID(String PARTNER_ID) {
        this.PARTNER_ID = PARTNER_ID;
    }

    public void setPAYMENTCODE(String PAYMENT_CODE) {
        this.PAYMENT_CODE = PAYMENT_CODE;
    }

    public void setSECURECODE(String SECURE_CODE) {
        this.SECURE_CODE = SECURE_CODE;
    }

    public void setSERVICEID(String SERVICE_ID) {
        this.SERVICE_ID = SERVICE_ID;
    }

    public void setSERVICEPROVIDERID(String SERVICE_PROVIDER_ID) {
        this.SERVICE_PROVIDER_ID = SERVICE_PROVIDER_ID;
    }

    public void setTRANSDATETIME(String TRANS_DATE_TIME) {
        this.TRANS_DATE_TIME = TRANS_DATE_TIME;
    }

    public void setTRANSREQUESTID(String TRANS_REQUEST_ID) {
        this.TRANS_REQUEST_ID = TRANS_REQUEST_ID;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }
}
