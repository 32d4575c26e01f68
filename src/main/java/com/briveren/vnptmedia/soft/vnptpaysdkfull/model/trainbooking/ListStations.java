/*
 * Holds a partner answer as three strings: error code, description and an undecoded payload.
 * Callers parse data themselves; nothing here checks or converts it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

/**
 * Train partner answer; data carries the partner's JSON as a string.
 */
public class ListStations implements Serializable {
    private String errorCode;
    private String errorDescription;
    private String data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
