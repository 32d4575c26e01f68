/*
 * Holds the fields of a reply, each mapped by SerializedName to its upper-case JSON key so Gson
 * can fill it. A caller reads the values through the getters. Gson, or a caller using the setters,
 * starts from the no-argument constructor, while the nine-argument constructor sets every field at
 * once. Apart from one list of CardDetail, every value stays a plain string.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;

import java.io.Serializable;
import java.util.ArrayList;

public class ReliefDebtPartnerFinanceResponse implements Serializable {
    public ReliefDebtPartnerFinanceResponse() {

    }

    /**
     * Starts as null and stays null when the reply has no CARD_DETAILS key, so readers must check
     * for null before iterating. A JSON empty array instead gives an empty list.
     */
    @SerializedName("CARD_DETAILS")
    @Expose
    private ArrayList<CardDetail> cARDDETAILS = null;
    @SerializedName("RESPONSE_CODE")
    @Expose
    private String rESPONSECODE;
    @SerializedName("DESCRIPTION")
    @Expose
    private String dESCRIPTION;
    @SerializedName("PARTNER_CODE")
    @Expose
    private String pARTNERCODE;
    @SerializedName("PARTNER_DESCRIPTION")
    @Expose
    private String pARTNERDESCRIPTION;
    @SerializedName("TRANS_REQUEST_ID")
    @Expose
    private String tRANSREQUESTID;
    @SerializedName("TRANS_RESPONSE_ID")
    @Expose
    private String tRANSRESPONSEID;
    @SerializedName("TRANS_DATE_TIME")
    @Expose
    private String tRANSDATETIME;
    @SerializedName("SECURE_CODE")
    @Expose
    private String sECURECODE;

    /**
     * Parameter order is not field order: cARDDETAILS comes seventh, after the two transaction
     * IDs, so a positional call must follow this signature.
     */
    public ReliefDebtPartnerFinanceResponse(String rESPONSECODE, String dESCRIPTION, String pARTNERCODE, String pARTNERDESCRIPTION, String tRANSREQUESTID, String tRANSRESPONSEID, ArrayList<CardDetail> cARDDETAILS, String tRANSDATETIME, String sECURECODE) {
        this.rESPONSECODE = rESPONSECODE;
        this.dESCRIPTION = dESCRIPTION;
        this.pARTNERCODE = pARTNERCODE;
        this.pARTNERDESCRIPTION = pARTNERDESCRIPTION;
        this.tRANSREQUESTID = tRANSREQUESTID;
        this.tRANSRESPONSEID = tRANSRESPONSEID;
        this.cARDDETAILS = cARDDETAILS;
        this.tRANSDATETIME = tRANSDATETIME;
        this.sECURECODE = sECURECODE;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it also shows up
     * in this object.
     */
    public ArrayList<CardDetail> getCARDDETAILS() {
        return cARDDETAILS;
    }

    public String getDESCRIPTION() {
        return dESCRIPTION;
    }

    public String getPARTNERCODE() {
        return pARTNERCODE;
    }

    public String getPARTNERDESCRIPTION() {
        return pARTNERDESCRIPTION;
    }

    public String getRESPONSECODE() {
        return rESPONSECODE;
    }

    public String getSECURECODE() {
        return sECURECODE;
    }

    public String getTRANSDATETIME() {
        return tRANSDATETIME;
    }

    public String getTRANSREQUESTID() {
        return tRANSREQUESTID;
    }

    public String getTRANSRESPONSEID() {
        return tRANSRESPONSEID;
    }

    public void setCARDDETAILS(ArrayList<CardDetail> cARDDETAILS) {
        this.cARDDETAILS = cARDDETAILS;
    }

    public void setDESCRIPTION(String dESCRIPTION) {
        this.dESCRIPTION = dESCRIPTION;
    }

    public void setPARTNERCODE(String pARTNERCODE) {
        this.pARTNERCODE = pARTNERCODE;
    }

    public void setPARTNERDESCRIPTION(String pARTNERDESCRIPTION) {
        this.pARTNERDESCRIPTION = pARTNERDESCRIPTION;
    }

    public void setRESPONSECODE(String rESPONSECODE) {
        this.rESPONSECODE = rESPONSECODE;
    }

    public void setSECURECODE(String sECURECODE) {
        this.sECURECODE = sECURECODE;
    }

    public void setTRANSDATETIME(String tRANSDATETIME) {
        this.tRANSDATETIME = tRANSDATETIME;
    }

    public void setTRANSREQUESTID(String tRANSREQUESTID) {
        this.tRANSREQUESTID = tRANSREQUESTID;
    }

    public void setTRANSRESPONSEID(String tRANSRESPONSEID) {
        this.tRANSRESPONSEID = tRANSRESPONSEID;
    }
}
