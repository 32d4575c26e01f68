/*
 * Holds a compact user record: phone number, full name, status, wallet user, wallet and main
 * account ids, and available balance. It can be built empty and filled by setters, or built at
 * once by the seven-argument constructor, and is Serializable so lists of it can travel inside
 * DataShortUserInfo.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import java.io.Serializable;

public class ShortUserInfo implements Serializable {
    private String phoneNumber;
    private int status;
    private int walletUserId;
    private int walletId;
    private int mainWalletAccountId;
    private String fullName;
    /**
     * The balance is a boxed Long and may be null, while status and the ids are primitive ints
     * that default to 0.
     */
    private Long mainAvailableBalance;

    public ShortUserInfo() {
    }

    /**
     * The three id arguments are all ints, in order walletUserId, walletId, mainWalletAccountId,
     * so swapping two still compiles.
     */
    public ShortUserInfo(String phoneNumber, int status, int walletUserId, int walletId, int mainWalletAccountId, String fullName, Long mainAvailableBalance) {
        this.phoneNumber = phoneNumber;
        this.status = status;
        this.walletUserId = walletUserId;
        this.walletId = walletId;
        this.mainWalletAccountId = mainWalletAccountId;
        this.fullName = fullName;
        this.mainAvailableBalance = mainAvailableBalance;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * May return null, for example after the no-argument constructor; unboxing it into a long then
     * throws NullPointerException.
     */
    public Long getMainAvailableBalance() {
        return mainAvailableBalance;
    }

    /**
     * Held as an int, so ids above 2147483647 cannot be stored here.
     */
    public int getMainWalletAccountId() {
        return mainWalletAccountId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getStatus() {
        return status;
    }

    public int getWalletId() {
        return walletId;
    }

    public int getWalletUserId() {
        return walletUserId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setMainAvailableBalance(Long mainAvailableBalance) {
        this.mainAvailableBalance = mainAvailableBalance;
    }

    public void setMainWalletAccountId(int mainWalletAccountId) {
        this.mainWalletAccountId = mainWalletAccountId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(int walletUserId) {
        this.walletUserId = walletUserId;
    }
}
