/*
 * Models the reply to an electric bill inquiry: status codes and descriptions, transaction ids,
 * customer name and address, payment code, bill amount and a list of BillDetail periods, each with
 * its own BillSupDetail items. Gson maps the @SerializedName keys onto the fields. The full
 * constructor builds an instance by hand. Four fields are public and also have getters and
 * setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InquirePartnerElectricResponse implements Serializable {
    /**
     * Every value, codes and amounts included, is a String, so comparisons are string comparisons
     * and amounts need parsing by the caller.
     */
    @SerializedName("responseCode")
    @Expose
    private String responseCode;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("partnerCode")
    @Expose
    private String partnerCode;

    @SerializedName("partnerDescription")
    @Expose
    private String partnerDescription;

    @SerializedName("transRequestId")
    @Expose
    private String transRequestId;

    @SerializedName("transResponseId")
    @Expose
    private String transResponseId;

    @SerializedName("options")
    @Expose
    private String options;

    @SerializedName("nameCustomer")
    @Expose
    private String nameCustomer;

    @SerializedName("addressCustomer")
    @Expose
    private String addressCustomer;

    @SerializedName("serviceId")
    @Expose
    private String serviceId;

    @SerializedName("paymentCode")
    @Expose
    private String paymentCode;

    @SerializedName("billAmount")
    @Expose
    private String billAmount;

    @SerializedName("inquireId")
    @Expose
    private String inquireId;

    /**
     * Gson reads and writes this field directly under the key secureCode, so the getSecureCodeCode
     * and setSecureCodeCode names do not change the JSON key.
     */
    @SerializedName("secureCode")
    @Expose
    private String secureCode;

    /**
     * The JSON key is singular "billDetail" while the field is plural; the list stays null when
     * the reply lacks the key.
     */
    @SerializedName("billDetail")
    @Expose
    private List<BillDetail> billDetails;

    /**
     * serviceCode, serviceProviderCode, ruleType and partnerConnection are public, so they can
     * change without their setters; Gson treats them like the private fields.
     */
    @SerializedName("serviceCode")
    @Expose
    public String serviceCode;

    @SerializedName("serviceProviderCode")
    @Expose
    public String serviceProviderCode;

    @SerializedName("ruleType")
    @Expose
    public String ruleType;

    @SerializedName("partnerConnection")
    @Expose
    public String partnerConnection;


    /**
     * Leaves every field null. Gson uses a no-argument constructor when one exists and then sets
     * only the keys present in the JSON.
     */
    public InquirePartnerElectricResponse(){}

    /**
     * The nineteen parameters are assigned in field declaration order; eighteen are Strings, so
     * arguments in the wrong position still compile.
     */
    public InquirePartnerElectricResponse(String responseCode, String description, String partnerCode, String partnerDescription, String transRequestId, String transResponseId, String options, String nameCustomer, String addressCustomer, String serviceId, String paymentCode, String billAmount, String inquireId, String secureCode, List<BillDetail> billDetails, String serviceCode, String serviceProviderCode, String ruleType, String partnerConnection) {
        this.responseCode = responseCode;
        this.description = description;
        this.partnerCode = partnerCode;
        this.partnerDescription = partnerDescription;
        this.transRequestId = transRequestId;
        this.transResponseId = transResponseId;
        this.options = options;
        this.nameCustomer = nameCustomer;
        this.addressCustomer = addressCustomer;
        this.serviceId = serviceId;
        this.paymentCode = paymentCode;
        this.billAmount = billAmount;
        this.inquireId = inquireId;
        this.secureCode = secureCode;
        this.billDetails = billDetails;
        this.serviceCode = serviceCode;
        this.serviceProviderCode = serviceProviderCode;
        this.ruleType = ruleType;
        this.partnerConnection = partnerConnection;
    }

    public String getAddressCustomer() {
        return addressCustomer;
    }

    public String getBillAmount() {
        return billAmount;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it also change this response.
     */
    public List<BillDetail> getBillDetails() {
        return billDetails;
    }

    public String getDescription() {
        return description;
    }

    public String getInquireId() {
        return inquireId;
    }

    public String getNameCustomer() {
        return nameCustomer;
    }

    public String getOptions() {
        return options;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getPartnerConnection() {
        return partnerConnection;
    }

    public String getPartnerDescription() {
        return partnerDescription;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getRuleType() {
        return ruleType;
    }

    /**
     * Returns the secureCode field despite the doubled name.
     */
    public String getSecureCodeCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    public void setAddressCustomer(String addressCustomer) {
        this.addressCustomer = addressCustomer;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    /**
     * Stores the given list without copying, so the caller and this object share it.
     */
    public void setBillDetails(List<BillDetail> billDetails) {
        this.billDetails = billDetails;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInquireId(String inquireId) {
        this.inquireId = inquireId;
    }

    public void setNameCustomer(String nameCustomer) {
        this.nameCustomer = nameCustomer;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPartnerConnection(String partnerConnection) {
        this.partnerConnection = partnerConnection;
    }

    public void setPartnerDescription(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public void setSecureCodeCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }
}
