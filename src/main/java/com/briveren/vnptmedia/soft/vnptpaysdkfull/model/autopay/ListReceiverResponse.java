/*
 * Serializable reply with an error code, a description and a list of ReceiverData entries.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay;

import java.io.Serializable;
import java.util.List;

public class ListReceiverResponse implements Serializable {
    private String errorCode;
    private String errorDescription;
    /**
     * Unlike the package replies, this field holds a List; it is null until set, and the getter
     * returns the stored list itself, so edits made through it are shared.
     */
    private List<ReceiverData> data;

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

    public List<ReceiverData> getData() {
        return data;
    }

    public void setData(List<ReceiverData> data) {
        this.data = data;
    }

}
