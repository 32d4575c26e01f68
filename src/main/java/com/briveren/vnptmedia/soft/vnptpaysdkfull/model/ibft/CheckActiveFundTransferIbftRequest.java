/*
 * Request body for the pre-transfer check of an interbank transfer, carrying the receiving account
 * and bank, the sending wallet, the amount and the message, plus request id, date and secure code.
 * It extends the fields of CheckInforTransferIbftRequest with sendWalletId, transferAmount,
 * transferContent and bankCodeRecent. Every field is public, so it can be filled either directly
 * or through the setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

public class CheckActiveFundTransferIbftRequest implements Serializable {

    public long bankId;
    /**
     * Has no getter or setter, so it can only be read or written through the public field.
     */
    public String bankCodeRecent;

    public String receiveAcc;
    public String receiveBankCode;
    public String receiveType;
    /**
     * Kept as a String, so the caller decides the date format placed here.
     */
    public String requestDate;
    public String requestId;
    public String secureCode;
    public long sendWalletId;
    /**
     * Stored as a long whole number, the same type as feeAmount in the reply data.
     */
    public long transferAmount;
    public String transferContent;


    public long getBankId() {
        return bankId;
    }

    public String getReceiveAcc() {
        return receiveAcc;
    }

    public String getReceiveBankCode() {
        return receiveBankCode;
    }

    public String getReceiveType() {
        return receiveType;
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

    public long getSendWalletId() {
        return sendWalletId;
    }

    public long getTransferAmount() {
        return transferAmount;
    }

    public String getTransferContent() {
        return transferContent;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setReceiveAcc(String receiveAcc) {
        this.receiveAcc = receiveAcc;
    }

    public void setReceiveBankCode(String receiveBankCode) {
        this.receiveBankCode = receiveBankCode;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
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

    public void setSendWalletId(long sendWalletId) {
        this.sendWalletId = sendWalletId;
    }

    public void setTransferAmount(long transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setTransferContent(String transferContent) {
        this.transferContent = transferContent;
    }
}
