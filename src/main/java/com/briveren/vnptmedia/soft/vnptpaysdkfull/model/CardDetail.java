/*
 * Serializable holder for card fields bound from JSON by Jackson annotations. Each item except the
 * secure code has two fields, one for an upper-case JSON name and one, suffixed 1, for a
 * camel-case name. Jackson fills only the field whose name appears in the input, and the getters
 * never merge a pair.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class CardDetail implements Serializable {

    /**
     * Only the upper-case key is mapped for the secure code; it has no camel-case twin.
     */
    @JsonProperty("SECURE_CODE")
    private String secureCode;

    @JsonProperty("SERIAL")
    private String serial;

    /**
     * Holds the value of the lower-case "serial" key; SERIAL lands in serial instead.
     */
    @JsonProperty("serial")
    private String serial1;

    @JsonProperty("EXPIRED_DATE")
    private String expiredDate;

    @JsonProperty("expiredDate")
    private String expiredDate1;

    @JsonProperty("PIN_CODE")
    private String pinCode;

    @JsonProperty("pinCode")
    private String pinCode1;

    @JsonProperty("PRODUCT_CODE")
    private String productCode;

    @JsonProperty("productCode")
    private String productCode1;

    /**
     * Returns only the EXPIRED_DATE value; input that used expiredDate is read through
     * getExpiredDate1.
     */
    public String getExpiredDate() {
        return expiredDate;
    }

    public String getExpiredDate1() {
        return expiredDate1;
    }

    /**
     * Null when the input carried pinCode rather than PIN_CODE; check getPinCode1 then.
     */
    public String getPinCode() {
        return pinCode;
    }

    public String getPinCode1() {
        return pinCode1;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductCode1() {
        return productCode1;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getSerial() {
        return serial;
    }

    public String getSerial1() {
        return serial1;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setExpiredDate1(String expiredDate1) {
        this.expiredDate1 = expiredDate1;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setPinCode1(String pinCode1) {
        this.pinCode1 = pinCode1;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductCode1(String productCode1) {
        this.productCode1 = productCode1;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSerial1(String serial1) {
        this.serial1 = serial1;
    }
}
