/*
 * Holds a bill-inquiry reply that Gson reads from camel-case keys (responseCode, customerId,
 * billDetails), unlike the upper-case keys that InquireResponse uses. Each mapped field has both
 * @Expose and @SerializedName, so it is bound to that key whether or not the Gson instance is set
 * to skip unexposed fields. Several fields have Java names that differ from their keys. The bill
 * details exist twice: as the raw billDetails string from the message and as a separate typed list
 * that only the accessors use. All values, amounts included, are Strings.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InquireResponseV2 implements Serializable{

    @Expose
    @SerializedName("responseCode")
    private String responseCode;

    @Expose
    @SerializedName("secureCode")
    private String secureCode;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("inquireId")
    private String inquireId;

    @Expose
    @SerializedName("transRequestId")
    private String transRequestId;

    @Expose
    @SerializedName("transResponseId")
    private String transResponseId;

    @Expose
    @SerializedName("options")
    private String options;

    @Expose
    @SerializedName("regionId")
    private String regionId;

    /**
     * Read from the customerId key but reached through getPaymentCode and setPaymentCode;
     * nameCustomer and addressCustomer below are renamed in the same way from customerName and
     * customerAddress.
     */
    @Expose
    @SerializedName("customerId")
    private String paymentCode;

    @Expose
    @SerializedName("customerName")
    private String nameCustomer;

    @Expose
    @SerializedName("customerAddress")
    private String addressCustomer;

    @Expose
    @SerializedName("billAmount")
    private String billAmount;

    @Expose
    @SerializedName("partnerCode")
    private String partnerCode;

    @Expose
    @SerializedName("partnerDescription")
    private String partnerDescription;

    /**
     * Receives the billDetails value as plain text and is public; getBillDetails returns
     * lstBillDetails, not this string.
     */
    @Expose
    @SerializedName("billDetails")
    public String billDetails;

    /**
     * Has no Gson annotation, so it is not filled from the billDetails key. It holds whatever list
     * was last passed to setBillDetails and is null until then.
     */
    private List<BillDetail> lstBillDetails;

    @Expose
    @SerializedName("serviceId")
    private String serviceId;

    /**
     * serviceCode and serviceProviderCode are public and also have accessors, so code can change
     * them without going through the setters.
     */
    @Expose
    @SerializedName("serviceCode")
    public String serviceCode;

    @Expose
    @SerializedName("serviceProviderCode")
    public String serviceProviderCode;

    public String getAddressCustomer() {
        return addressCustomer;
    }

    public String getBillAmount() {
        return billAmount;
    }

    /**
     * Returns the typed list held in lstBillDetails, not the raw billDetails string read from the
     * message.
     */
    public List<BillDetail> getBillDetails() {
        return lstBillDetails;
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

    public String getPartnerDescription() {
        return partnerDescription;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getResponseCode() {
        return responseCode;
    }

    /**
     * Reads the secureCode field, which Gson fills from the secureCode key; the matching setter is
     * setSecureCodeCode.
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

    public void setBillDetails(List<BillDetail> lstBillDetails) {
        this.lstBillDetails = lstBillDetails;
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

    public void setPartnerDescription(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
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
