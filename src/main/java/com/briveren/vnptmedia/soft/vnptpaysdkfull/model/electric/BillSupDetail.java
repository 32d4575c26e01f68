/*
 * Holds one line item of a BillDetail period: amount, bill code, bill id and title, all kept as
 * the strings received. It is Serializable so that a BillDetail can be serialized together with
 * its list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillSupDetail implements Serializable{
    /**
     * The amount stays a String, so a caller must parse it before doing any arithmetic.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("billCode")
    @Expose
    private String billCode;

    @SerializedName("billId")
    @Expose
    private String billId;

    @SerializedName("title")
    @Expose
    private String title;



    public String getAmount() {
        return amount;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getBillId() {
        return billId;
    }

    public String getTitle() {
        return title;
    }


    public void setAmount(String amount) {
        this.amount = amount;
    }


    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }


    public void setTitle(String title) {
        this.title = title;
    }


}
