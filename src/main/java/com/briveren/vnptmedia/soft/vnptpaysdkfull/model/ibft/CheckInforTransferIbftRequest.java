/*
 * Request body for looking up a receiving account before an interbank transfer: bank id, receiving
 * account, bank code and type, plus request id, date and secure code. It has no wallet, amount or
 * message fields; those appear only in CheckActiveFundTransferIbftRequest and TransferIbftRequest.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

public class CheckInforTransferIbftRequest implements Serializable {
    public long bankId;
    public String receiveAcc;
    public String receiveBankCode;
    public String receiveType;
    /**
     * A String, so the date format is fixed by whoever fills it.
     */
    public String requestDate;
    public String requestId;
    public String secureCode;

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
}
