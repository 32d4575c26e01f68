/*
 * Holds six string values for a request, all supplied at construction and changeable later through
 * setters. The getter names keep the underscores of the fields, for example
 * getMerchant_service_id, so bean-based serialization names that property merchant_service_id.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class BankRequest implements Serializable {
    /**
     * Every field is a string, status included, so each value is passed through as text with no
     * numeric checks.
     */
    private String action;
    private String version;
    private String merchant_service_id;
    private String status;
    private String create_date;
    private String secure_code;

    /**
     * The only constructor takes all six values in field order. With no no-arg constructor, a
     * reflective mapper cannot create an empty instance. A null argument leaves that field null,
     * and nothing is checked.
     */
    public BankRequest(String action, String version, String merchant_service_id, String status, String create_date, String secure_code) {
        this.action = action;
        this.version = version;
        this.merchant_service_id = merchant_service_id;
        this.status = status;
        this.create_date = create_date;
        this.secure_code = secure_code;
    }

    /********************************* GETTER *********************************/
    public String getAction() {
        return action;
    }
    public String getCreate_date() {
        return create_date;
    }
    public String getMerchant_service_id() {
        return merchant_service_id;
    }
    public String getSecure_code() {
        return secure_code;
    }
    public String getStatus() {
        return status;
    }
    public String getVersion() {
        return version;
    }

    /********************************* SETTER *********************************/
    public void setAction(String action) {
        this.action = action;
    }
    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
    public void setMerchant_service_id(String merchant_service_id) {
        this.merchant_service_id = merchant_service_id;
    }
    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setVersion(String version) {
        this.version = version;
    }
}
