/*
 * Carries the two values that identify a voucher and a wallet. Both values are set by the
 * constructor and can be changed through setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class ActiveVoucherRequest implements Serializable {
    private String userWalletId;
    /**
     * Held as an int, while the wallet identifier next to it is a String.
     */
    private int voucherId;

    /**
     * The argument order is voucherId first and userWalletId second, which is the reverse of the
     * order the fields are declared in.
     */
    public ActiveVoucherRequest(int voucherId, String userWalletId) {
        this.voucherId = voucherId;
        this.userWalletId = userWalletId;
    }

    public String getUserWalletId() {
        return userWalletId;
    }

    public int getVoucherId() {
        return voucherId;
    }

    public void setUserWalletId(String userWalletId) {
        this.userWalletId = userWalletId;
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }
}
