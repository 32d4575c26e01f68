/*
 * Carries the result of a redirect call. Six fields are bound to fixed JSON keys through
 * SerializedName and marked Expose, while the other eight are unannotated holders that are read
 * and written only through their accessors. The constructor fills only the six annotated fields,
 * and the rest stay null until their setters run. The class implements Serializable, so a filled
 * instance can also be written with Java object serialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VnTripGetUrlRedirectResponse implements Serializable {

    /**
     * The SerializedName string, not the Java field name, is the JSON key, so a field can be
     * renamed freely as long as its annotation text stays the same.
     */
    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    @Expose
    @SerializedName("errorDescription")
    private String errorDescription;
    /**
     * The key text errorCodeParner is matched character for character. Changing its spelling in
     * the annotation would stop this field from being filled from JSON that uses the key as
     * written here, and the same holds for errorDescriptionParner.
     */
    @Expose
    @SerializedName("errorCodeParner")
    private String errorCodeParner;
    @Expose
    @SerializedName("errorDescriptionParner")
    private String errorDescriptionParner;
    @Expose
    @SerializedName("secureCode")
    private String secureCode;
    @Expose
    @SerializedName("directUrl")
    private String directUrl;

    /**
     * These eight fields lack Expose. A Gson instance built with
     * excludeFieldsWithoutExposeAnnotation skips them both when reading and when writing, so they
     * stay null. A Gson instance with default settings instead binds them under their Java field
     * names.
     */
    private String transId;
    private String merchantCode;
    private String orderNumber;
    private String transAmount;
    private String description;
    private String chargeCustomer;
    private String orderToken;
    private String checkSum;

    public VnTripGetUrlRedirectResponse() {
    }

    /**
     * Takes only the six annotated values, in declaration order. The transaction fields from
     * transId to checkSum stay null unless their setters are called afterwards.
     */
    public VnTripGetUrlRedirectResponse(String errorCode, String errorDescription, String errorCodeParner, String errorDescriptionParner, String secureCode, String directUrl) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorCodeParner = errorCodeParner;
        this.errorDescriptionParner = errorDescriptionParner;
        this.secureCode = secureCode;
        this.directUrl = directUrl;
    }

    public String getChargeCustomer() {
        return chargeCustomer;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns whatever the constructor, the setter or deserialization last stored. Nothing
     * supplies a default or checks the value, so the result is null when the JSON had no directUrl
     * key.
     */
    public String getDirectUrl() {
        return directUrl;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorCodeParner() {
        return errorCodeParner;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorDescriptionParner() {
        return errorDescriptionParner;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderToken() {
        return orderToken;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public String getTransId() {
        return transId;
    }

    public void setChargeCustomer(String chargeCustomer) {
        this.chargeCustomer = chargeCustomer;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorCodeParner(String errorCodeParner) {
        this.errorCodeParner = errorCodeParner;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setErrorDescriptionParner(String errorDescriptionParner) {
        this.errorDescriptionParner = errorDescriptionParner;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderToken(String orderToken) {
        this.orderToken = orderToken;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }
}
