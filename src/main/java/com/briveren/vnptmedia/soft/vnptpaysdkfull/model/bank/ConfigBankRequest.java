/*
 * Holds seven string values for a request, all set by its one constructor and exposed through
 * plain accessors. There is no no-arg constructor and no Jackson annotation, so any JSON names
 * come from the accessor names.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class ConfigBankRequest implements Serializable {
    private String action;
    private String version;
    private String merchantId;
    private String serviceProviderCode;
    private String serviceCode;
    private String bankCode;
    /**
     * secureCode is stored exactly as it is passed in; nothing here computes or checks it.
     */
    private   String  secureCode;

    /**
     * The argument order differs from the field order: bankCode comes fourth, then serviceCode,
     * then serviceProviderCode, while the fields list serviceProviderCode before serviceCode and
     * bankCode. Since all the arguments are strings, a swapped pair still compiles; for example,
     * passing the provider code fifth stores it as serviceCode.
     */
    public ConfigBankRequest(String action, String version, String merchantId, String bankCode, String serviceCode, String serviceProviderCode, String secureCode) {
        this.action = action;
        this.version = version;
        this.merchantId = merchantId;
        this.bankCode = bankCode;
        this.serviceCode = serviceCode;
        this.serviceProviderCode = serviceProviderCode;
        this.secureCode = secureCode;
    }

    /********************************* GETTER *********************************/
    public String getAction() {
        return action;
    }
    public String getBankCode() {
        return bankCode;
    }
    public String getMerchantId() {
        return merchantId;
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
    public String getVersion() {
        return version;
    }

    /********************************* SETTER *********************************/
    public void setAction(String action) {
        this.action = action;
    }
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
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
    public void setVersion(String version) {
        this.version = version;
    }
}
