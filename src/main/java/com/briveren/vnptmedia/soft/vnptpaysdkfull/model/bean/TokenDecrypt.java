package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean;

import java.io.Serializable;

/**
 * The claims of the wallet JWT: issued-at and expiry, in seconds since the epoch.
 */
public class TokenDecrypt implements Serializable {
    private long iat;
    private long exp;

    public long getIat() {
        return iat;
    }

    public void setIat(long iat) {
        this.iat = iat;
    }

    public long getExp() {
        return exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

}
