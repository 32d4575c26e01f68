/*
 * Holds a response bound by Jackson 1.x to the keys RESPONSE_CODE, DESCRIPTION, SECURE_CODE and
 * BANK_LIST; the BANK_LIST value is decoded into a list of Bank objects.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class BankResponse implements Serializable {
    @JsonProperty("RESPONSE_CODE")
    private String responseCode;
    @JsonProperty("DESCRIPTION")
    private String description;
    @JsonProperty("SECURE_CODE")
    private String secureCode;
    /**
     * The list is null when BANK_LIST is absent, which differs from an empty list when the key
     * carries []. getBankList returns the stored list itself, so changes the caller makes show up
     * in this object.
     */
    @JsonProperty("BANK_LIST")
    private List<Bank> bankList;

    /********************************* GETTER *********************************/
    public List<Bank> getBankList() {
        return bankList;
    }
    public String getDescription() {
        return description;
    }
    public String getResponseCode() {
        return responseCode;
    }
    public String getSecureCode() {
        return secureCode;
    }

    /********************************* SETTER *********************************/
    public void setBankList(List<Bank> bankList) {
        this.bankList = bankList;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
