/*
 * Holds one TransactionHistory row, mirroring the _id, _purchaseDetail and _time columns that both
 * database helpers create; Serializable allows Java serialization of instances.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.db;

import java.io.Serializable;

public class TransactionHistoryBean implements Serializable {
    private int id;
    private String purchaseDetail;
    private String time;

    public String getPurchaseDetail() {
        return this.purchaseDetail;
    }

    public String getTime() {
        return this.time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPurchaseDetail(String purchaseDetail) {
        this.purchaseDetail = purchaseDetail;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
