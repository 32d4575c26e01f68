/*
 * Serializable reply pairing an error code and description with one Data object; the getters hand
 * back the stored references unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay;

import java.io.Serializable;

public class ListMemberPackageResponse implements Serializable {
    private String errorCode;
    private String errorDescription;
    /**
     * Holds a single Data object rather than a list, and stays null until set.
     */
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
