/*
 * Models the reply to a partner finance inquiry: status codes and descriptions, request and
 * response transaction ids, the echoed service and payment codes, a bill amount, a secure code and
 * a list of FinanceBillDetail entries. Its @SerializedName keys follow the same upper-case JSON
 * style as the request, so Gson can map a reply body such as the string returned by inquireFinance
 * onto it. It holds values only and interprets none of them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class InquirePartnerFinanceResponse implements Serializable {

    /**
     * Starts null and stays null when a parsed reply has no BILL_DETAILS key, so callers must
     * check before iterating.
     */
    @Expose
    @SerializedName("BILL_DETAILS")
    private ArrayList<FinanceBillDetail> billDetails = null;

    /**
     * Codes are kept as Strings, so success checks are text comparisons, and a code with padding
     * or different casing will not match.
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
    @Expose
    @SerializedName("BILL_AMOUNT")
    private String billAmount;
    /**
     * The reply's secure code is stored as received, and this class never checks it against the
     * other fields.
     */
    @Expose
    @SerializedName("SECURE_CODE")
    private String secureCode;

    public InquirePartnerFinanceResponse() {
    }

    /**
     * Takes billDetails as the last argument even though the field is declared first; the eleven
     * String parameters before it are positional and easy to swap without a compile error.
     */
    public InquirePartnerFinanceResponse(String responseCode, String description, String partnerCode, String partnerDescription, String transRequestId, String transResponseId, String options, String serviceId, String paymentCode, String billAmount, String secureCode, ArrayList<FinanceBillDetail> billDetails) {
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
        this.billDetails = billDetails;
    }

    public String getBILLAMOUNT() {
        return billAmount;
    }

    /**
     * Returns the stored list reference itself, possibly null, so changes a caller makes to the
     * list also change this object.
     */
    public ArrayList<FinanceBillDetail> getBILLDETAILS() {
        return billDetails;
    }

    public String getDESCRIPTION() {
        return description;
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

    public void setBILLAMOUNT(String billAmount) {
        this.billAmount = billAmount;
    }

    /**
     * Stores the given list reference, so later changes by the caller are visible through
     * getBILLDETAILS.
     */
    public void setBILLDETAILS(ArrayList<FinanceBillDetail> billDetails) {
        this.billDetails = billDetails;
    }

    public void setDESCRIPTION(String description) {
        this.description = description;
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
