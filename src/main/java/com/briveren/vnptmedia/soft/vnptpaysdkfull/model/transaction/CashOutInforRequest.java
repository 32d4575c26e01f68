/*
 * Holds the inputs of a cash-out information request: request id and date, phone number, wallet
 * and bank ids, amount, secure code and wallet user id.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

/**
 * Unlike the other models here it does not implement Serializable, so Java object serialization of
 * an instance throws NotSerializableException.
 */
public class CashOutInforRequest {
    private String requestId ;
    private String requestDate ;
    private String phoneNumber ;
    private long walletId ;
    private long bankId ;
    /**
     * amount is a long here, unlike the string amounts of CashInRequest, and it defaults to 0 when
     * unset.
     */
    private long amount ;
    private String secureCode ;
    /**
     * walletUserId is a String here, while CashInRequest stores it as a long.
     */
    private String walletUserId ;

    public long getAmount() {
        return amount;
    }

    public long getBankId() {
        return bankId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public long getWalletId() {
        return walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
