/*
 * Adds one string payload, data, to the error code and description inherited from QrBaseResponse.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import java.io.Serializable;

public class CheckQrCodeResponse extends QrBaseResponse implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
