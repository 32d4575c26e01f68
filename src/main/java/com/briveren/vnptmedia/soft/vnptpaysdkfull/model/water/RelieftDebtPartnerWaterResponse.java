/*
 * Holds a JSON reply that Gson fills field by field from the upper-case keys in the SerializedName
 * annotations, with CARD_DETAILS read into a list of CardDetail. No constructor is declared, so
 * the implicit no-argument one is the only way to create an instance, and values are set
 * afterwards by Gson or the setters. Accessor names follow the field names here, and since Gson
 * works on fields, they do not affect the JSON.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;

import java.io.Serializable;
import java.util.List;

public class RelieftDebtPartnerWaterResponse implements Serializable {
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
    @SerializedName("TRANS_DATE_TIME")
    private String transDateTime;
    /**
     * Null until Gson finds a CARD_DETAILS key; a reply without it leaves this null rather than
     * empty, so check before iterating.
     */
    @Expose
    @SerializedName("CARD_DETAILS")
    private List<CardDetail> cardDetailList = null;
    @Expose
    @SerializedName("SECURE_CODE")
    private String secureCode;

    public List<CardDetail> getCardDetailList() {
        return cardDetailList;
    }

    public String getDescription() {
        return description;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getPartnerDescription() {
        return partnerDescription;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTransDateTime() {
        return transDateTime;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    /**
     * Stores the caller's list itself without copying, so later edits to that list show up here.
     */
    public void setCardDetailList(List<CardDetail> cardDetailList) {
        this.cardDetailList = cardDetailList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPartnerDescription(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTransDateTime(String transDateTime) {
        this.transDateTime = transDateTime;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }
}
