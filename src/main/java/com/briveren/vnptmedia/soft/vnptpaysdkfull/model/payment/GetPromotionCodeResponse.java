/*
 * Serializable bean for the promotion-code reply. It is mapped with codehaus Jackson @JsonProperty
 * annotations, so uppercase JSON keys such as PROMOTION_CODE fill camelCase fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetPromotionCodeResponse implements Serializable {
    @JsonProperty("PROMOTION_CODE")
    private String promotionCode;
    @JsonProperty("RESPONSE_CODE")
    private String responseCode;
    @JsonProperty("CREATE_DATE")
    private String createDate;
    @JsonProperty("TRANSACTION_ID")
    private String transactionId;
    @JsonProperty("DESCRIPTION")
    private String description;
    /**
     * The SECURE_CODE key binds to the field sercureCode and its accessors getSercureCode and
     * setSercureCode; code reading the secure code must use those names.
     */
    @JsonProperty("SECURE_CODE")
    private String sercureCode;

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSercureCode() {
        return sercureCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSercureCode(String sercureCode) {
        this.sercureCode = sercureCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
