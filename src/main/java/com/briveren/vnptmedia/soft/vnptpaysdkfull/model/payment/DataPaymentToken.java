/*
 * Serializable bean for a payment-token reply: response code, description, secure code, redirect
 * URL, payment type and a block of HTML. Each getter and setter only copies its field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import java.io.Serializable;

public class DataPaymentToken implements Serializable{
    /**
     * There are no mapping annotations here, so Gson would use these field names verbatim as JSON
     * keys, and renaming a field changes the key it binds to.
     */
    private String  RESPONSE_CODE;
    private String  DESCRIPTION;
    private String  SECURE_CODE;
    private String  REDIRECT_URL;
    private String  PAYMENT_TYPE;
    private String  RESPONSE_HTML;

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public String getPAYMENT_TYPE() {
        return PAYMENT_TYPE;
    }

    public String getREDIRECT_URL() {
        return REDIRECT_URL;
    }

    public String getRESPONSE_CODE() {
        return RESPONSE_CODE;
    }

    public String getRESPONSE_HTML() {
        return RESPONSE_HTML;
    }

    public String getSECURE_CODE() {
        return SECURE_CODE;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public void setPAYMENT_TYPE(String PAYMENT_TYPE) {
        this.PAYMENT_TYPE = PAYMENT_TYPE;
    }

    public void setREDIRECT_URL(String REDIRECT_URL) {
        this.REDIRECT_URL = REDIRECT_URL;
    }

    public void setRESPONSE_CODE(String RESPONSE_CODE) {
        this.RESPONSE_CODE = RESPONSE_CODE;
    }

    public void setRESPONSE_HTML(String RESPONSE_HTML) {
        this.RESPONSE_HTML = RESPONSE_HTML;
    }

    public void setSECURE_CODE(String SECURE_CODE) {
        this.SECURE_CODE = SECURE_CODE;
    }
}
