/*
 * Request body for carrying out an interbank transfer once it has been checked. It repeats the
 * fields of CheckActiveFundTransferIbftRequest except bankCodeRecent, adds the sender's and
 * recipient's names and the receiving bank's name, and adds otpId and otpValue for
 * one-time-password confirmation. All fields are public, so they can be filled directly or through
 * the setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

public class TransferIbftRequest implements Serializable {
    public long bankId;
    /**
     * otpId is the identifier given back in TransferIbftResponseData.otpId, and otpValue is the
     * code entered for it.
     */
    public String otpId;
    public String otpValue;
    public String receiveAcc;
    public String receiveBankCode;
    public String receiveBankName;
    /**
     * Recipient name, which can be taken from receiveFullName in a check reply.
     */
    public String receiveName;
    public String receiveType;
    public String requestDate;
    public String requestId;
    public String secureCode;
    public String sendName;
    /**
     * Sending wallet id as a long, matching the type used in CheckActiveFundTransferIbftRequest.
     */
    public long sendWalletId;
    /**
     * Amount as a long whole number, so no fractional values can be held.
     */
    public long transferAmount;
    public String transferContent;

    public long getBankId() {
        return bankId;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public String getReceiveAcc() {
        return receiveAcc;
    }

    public String getReceiveBankCode() {
        return receiveBankCode;
    }

    public String getReceiveBankName() {
        return receiveBankName;
    }

    public String getReceiveName() {
        return receiveName;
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

    public String getSendName() {
        return sendName;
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

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setReceiveAcc(String receiveAcc) {
        this.receiveAcc = receiveAcc;
    }

    public void setReceiveBankCode(String receiveBankCode) {
        this.receiveBankCode = receiveBankCode;
    }

    public void setReceiveBankName(String receiveBankName) {
        this.receiveBankName = receiveBankName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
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

    public void setSendName(String sendName) {
        this.sendName = sendName;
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
