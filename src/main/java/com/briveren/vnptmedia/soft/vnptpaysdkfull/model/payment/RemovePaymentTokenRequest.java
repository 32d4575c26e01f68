/*
 * Serializable request naming a token to remove, together with a refresh token and a secure code.
 * All three are set by the sole constructor and can be replaced through setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import java.io.Serializable;

public class RemovePaymentTokenRequest implements Serializable {
    private String token;
    private String tokenRefresh;
    private String secureCode;

    /**
     * The parameter order is token, tokenRefresh, secureCode. The first two are both Strings, so
     * swapping them still compiles but sends the wrong values.
     */
    public RemovePaymentTokenRequest(String token, String tokenRefresh, String secureCode) {
        this.token = token;
        this.tokenRefresh = tokenRefresh;
        this.secureCode = secureCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getToken() {
        return token;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }
}
