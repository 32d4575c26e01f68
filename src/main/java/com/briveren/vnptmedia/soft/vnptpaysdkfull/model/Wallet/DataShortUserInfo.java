/*
 * Wraps a transaction id together with a list of short user records; being Serializable, it can be
 * passed whole as long as each ShortUserInfo is too.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import java.io.Serializable;
import java.util.List;

public class DataShortUserInfo implements Serializable {
    private String transactionId;
    /**
     * Stays null after the no-argument constructor; the constructor and setter store the caller's
     * list reference, so later changes to that list show here.
     */
    List<ShortUserInfo> listUserInfo = null;

    public DataShortUserInfo() {
    }

    public DataShortUserInfo(String transactionId, List<ShortUserInfo> listUserInfo) {
        this.transactionId = transactionId;
        this.listUserInfo = listUserInfo;
    }

    public List<ShortUserInfo> getListUserInfo() {
        return listUserInfo;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setListUserInfo(List<ShortUserInfo> listUserInfo) {
        this.listUserInfo = listUserInfo;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
