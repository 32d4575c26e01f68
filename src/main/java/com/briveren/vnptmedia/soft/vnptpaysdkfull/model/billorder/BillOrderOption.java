/*
 * Top-level envelope for a bill-order response read with Gson: errorCode and errorDescription
 * report the outcome, and datas holds the nested BillOrderOptionChild with the order details.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillOrderOption implements Serializable {

    /**
     * Left null when the JSON has no datas key, so callers must check it before reading nested
     * fields.
     */
    @Expose
    @SerializedName("datas")
    private BillOrderOptionChild datas;

    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    @Expose
    @SerializedName("errorDescription")
    private String errorDescription;

    public BillOrderOptionChild getDatas() {
        return datas;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setDatas(BillOrderOptionChild datas) {
        this.datas = datas;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
