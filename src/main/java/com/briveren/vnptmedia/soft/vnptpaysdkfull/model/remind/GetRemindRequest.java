/*
 * Forms the request body for fetching reminders, serialized with Gson. Each field carries @Expose
 * and a @SerializedName equal to its own name, so the JSON keys match the Java names. The fields
 * are kept even when Gson is set to drop fields without @Expose.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetRemindRequest implements Serializable {
    @Expose
    @SerializedName("serviceCode")
    private String serviceCode;

    @Expose
    @SerializedName("serviceProviderCode")
    private String serviceProviderCode;

    @Expose
    @SerializedName("customerCode")
    private String customerCode;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("walletId")
    private String walletId;
    
    @Expose
    @SerializedName("secureCode")
    private String secureCode;

    /**
     * Takes six of the seven values; customerCode is not a parameter and stays null until
     * setCustomerCode is called. Gson leaves null fields out of its output unless serializeNulls
     * is enabled, so in that case the request carries no customerCode key.
     */
    public GetRemindRequest(String serviceCode, String serviceProviderCode, String phoneNumber, String email, String walletId, String secureCode) {
        this.serviceCode = serviceCode;
        this.serviceProviderCode = serviceProviderCode;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.walletId = walletId;
        this.secureCode = secureCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
