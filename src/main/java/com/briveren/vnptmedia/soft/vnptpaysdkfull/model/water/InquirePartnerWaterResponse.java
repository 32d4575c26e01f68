/*
 * Holds one reply as Gson maps it from a JSON object whose keys are the upper-case names in the
 * SerializedName annotations. Gson reads and writes the fields directly, so the accessor names,
 * upper-case for most fields, have no effect on the JSON: renaming a field leaves the wire format
 * alone, while changing a SerializedName value changes the key read and written. Every value is
 * kept as a String, including BILL_AMOUNT, and BILL_DETAILS is the only nested part, a list of
 * BillDetail. The class is marked Serializable for Java serialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InquirePartnerWaterResponse implements Serializable {
    /**
     * Expose only matters when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation; every field here carries it, so all of them are read
     * either way.
     */
    @Expose
    @SerializedName("RESPONSE_CODE")
    private String responseCode;
    @Expose
    @SerializedName("DESCRIPTION")
    private String description;
    @Expose
    @SerializedName("PARTNER_CODE")
    private String partnerCode;
    @Expose
    @SerializedName("PARTNER_DESCRIPTION")
    private String partnerDescription;
    @Expose
    @SerializedName("TRANS_REQUEST_ID")
    private String transRequestId;
    @Expose
    @SerializedName("TRANS_RESPONSE_ID")
    private String transResponseId;
    @Expose
    @SerializedName("OPTIONS")
    private String options;
    @Expose
    @SerializedName("SERVICE_ID")
    private String serviceId;
    @Expose
    @SerializedName("PAYMENT_CODE")
    private String paymentCode;
    /**
     * BILL_AMOUNT is held as text, so any arithmetic on it needs parsing by the caller; Gson still
     * reads a JSON number for this key into the String.
     */
    @Expose
    @SerializedName("BILL_AMOUNT")
    private String billAmount;
    @Expose
    @SerializedName("SECURE_CODE")
    private String secureCode;

    /**
     * Starts as null and stays null when the reply has no BILL_DETAILS key, so check for null
     * before iterating; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("BILL_DETAILS")
    private List<BillDetail> bILLDETAILS = null;
    @Expose
    @SerializedName("NAME_CUSTOMER")
    private String nameCustomer;
    @Expose
    @SerializedName("ADDRESS_CUSTOMER")
    private String addressCustomer;

    /**
     * The no-argument constructor leaves every field null, for filling later through setters or by
     * Gson.
     */
    public InquirePartnerWaterResponse() {
    }

    /**
     * Takes thirteen Strings plus the list, in an order that differs from the accessor order;
     * because most share one type, two swapped arguments still compile and land in the wrong
     * fields.
     */
    public InquirePartnerWaterResponse(String responseCode, String description, String partnerCode, String partnerDescription, String transRequestId, String transResponseId, String options, String serviceId, String paymentCode, String billAmount, String secureCode, List<BillDetail> bILLDETAILS, String nameCustomer, String addressCustomer) {
        this.responseCode = responseCode;
        this.description = description;
        this.partnerCode = partnerCode;
        this.partnerDescription = partnerDescription;
        this.transRequestId = transRequestId;
        this.transResponseId = transResponseId;
        this.options = options;
        this.serviceId = serviceId;
        this.paymentCode = paymentCode;
        this.billAmount = billAmount;
        this.secureCode = secureCode;
        // The list is stored as given, not copied, so later changes the caller makes to it show
        // through this object.
        this.bILLDETAILS = bILLDETAILS;
        this.nameCustomer = nameCustomer;
        this.addressCustomer = addressCustomer;
    }

    public String getAddressCustomer() {
        return addressCustomer;
    }

    public String getBILLAMOUNT() {
        return billAmount;
    }

    /**
     * Returns the stored list itself, possibly null; changes made through it alter this response.
     */
    public List<BillDetail> getBILLDETAILS() {
        return bILLDETAILS;
    }

    public String getDESCRIPTION() {
        return description;
    }

    public String getNameCustomer() {
        return nameCustomer;
    }

    public String getOPTIONS() {
        return options;
    }

    public String getPARTNERCODE() {
        return partnerCode;
    }

    public String getPARTNERDESCRIPTION() {
        return partnerDescription;
    }

    public String getPAYMENTCODE() {
        return paymentCode;
    }

    public String getRESPONSECODE() {
        return responseCode;
    }

    public String getSECURECODE() {
        return secureCode;
    }

    public String getSERVICEID() {
        return serviceId;
    }

    public String getTRANSREQUESTID() {
        return transRequestId;
    }

    public String getTRANSRESPONSEID() {
        return transResponseId;
    }

    public void setAddressCustomer(String addressCustomer) {
        this.addressCustomer = addressCustomer;
    }

    public void setBILLAMOUNT(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBILLDETAILS(List<BillDetail> bILLDETAILS) {
        this.bILLDETAILS = bILLDETAILS;
    }

    public void setDESCRIPTION(String description) {
        this.description = description;
    }

    public void setNameCustomer(String nameCustomer) {
        this.nameCustomer = nameCustomer;
    }

    public void setOPTIONS(String options) {
        this.options = options;
    }

    public void setPARTNERCODE(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPARTNERDESCRIPTION(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public void setPAYMENTCODE(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setRESPONSECODE(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSECURECODE(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setSERVICEID(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setTRANSREQUESTID(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTRANSRESPONSEID(String transResponseId) {
        this.transResponseId = transResponseId;
    }
}
