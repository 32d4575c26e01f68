/*
 * Gson-mapped payment result whose fields take their JSON keys from @SerializedName, such as
 * RESPONSE_CODE and CARD_DETAILS. Its getters and setters only copy fields. Every field carries
 * @Expose, so a Gson instance built with excludeFieldsWithoutExposeAnnotation still reads and
 * writes all of them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;

import java.io.Serializable;
import java.util.List;

public class OlalaPaymentSuccess implements Serializable {
    @Expose
    @SerializedName("SECURE_CODE")
    private String           SECURE_CODE;
    @Expose
    @SerializedName("TRANS_DATE_TIME")
    private String           TRANS_DATE_TIME;
    @Expose
    @SerializedName("TRANS_REQUEST_ID")
    private String           TRANS_REQUEST_ID;
    @Expose
    @SerializedName("RESPONSE_CODE")
    private String           RESPONSE_CODE;
    @Expose
    @SerializedName("DESCRIPTION")
    private String           DESCRIPTION;
    /**
     * The field name differs from its key, so only the CARD_DETAILS annotation links it to the
     * JSON array; each element maps to a CardDetail.
     */
    @Expose
    @SerializedName("CARD_DETAILS")
    private List<CardDetail> cardDetailList;
    @Expose
    @SerializedName("OPTIONS")
    private String           OPTIONS;
    @Expose
    @SerializedName("TRANS_RESPONSE_ID")
    private String           TRANS_RESPONSE_ID;

    /**
     * Public no-argument constructor; fields stay null until Gson or the setters fill them.
     */
    public OlalaPaymentSuccess() {
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this object.
     */
    public List<CardDetail> getCardDetailList() {
        return cardDetailList;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public String getOPTIONS() {
        return OPTIONS;
    }

    public String getRESPONSE_CODE() {
        return RESPONSE_CODE;
    }

    public String getSECURE_CODE() {
        return SECURE_CODE;
    }

    public String getTRANS_DATE_TIME() {
        return TRANS_DATE_TIME;
    }

    public String getTRANS_REQUEST_ID() {
        return TRANS_REQUEST_ID;
    }

    public String getTRANS_RESPONSE_ID() {
        return TRANS_RESPONSE_ID;
    }

    public void setCardDetailList(List<CardDetail> cardDetailList) {
        this.cardDetailList = cardDetailList;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public void setOPTIONS(String OPTIONS) {
        this.OPTIONS = OPTIONS;
    }

    public void setRESPONSE_CODE(String RESPONSE_CODE) {
        this.RESPONSE_CODE = RESPONSE_CODE;
    }

    public void setSECURE_CODE(String SECURE_CODE) {
        this.SECURE_CODE = SECURE_CODE;
    }

    public void setTRANS_DATE_TIME(String TRANS_DATE_TIME) {
        this.TRANS_DATE_TIME = TRANS_DATE_TIME;
    }

    public void setTRANS_REQUEST_ID(String TRANS_REQUEST_ID) {
        this.TRANS_REQUEST_ID = TRANS_REQUEST_ID;
    }

    public void setTRANS_RESPONSE_ID(String TRANS_RESPONSE_ID) {
        this.TRANS_RESPONSE_ID = TRANS_RESPONSE_ID;
    }
}
