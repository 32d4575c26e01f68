/*
 * Serializable request carrying a refresh token and a secure code, both set by the constructor and
 * changeable through setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import java.io.Serializable;

public class GetPaymentTokenRequest implements Serializable {
    private String tokenRefresh;
    private String secureCode;


    /**
     * There is no no-argument constructor, so both values must be supplied at creation; nulls are
     * passed through unchecked.
     */
    public GetPaymentTokenRequest(String tokenRefresh, String secureCode) {
        this.tokenRefresh = tokenRefresh;
        this.secureCode = secureCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }
}
