/*
 * Holds the nine string values of a reverse-payment message in one mutable object: the constructor
 * fills every field at once, and each field then has a plain getter and setter. No field carries a
 * serialization annotation, so any JSON or form mapping of it goes by the field or accessor names
 * as written.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

public class ReversePaymentRequest {
    private String refundTrace;
    private String traceTransfer;
    private String orderCode;
    private String respCode;
    private String respDesc;
    private String payDate;
    /**
     * Stored exactly as passed in; nothing in this class computes or checks it, so changing
     * another field after construction leaves it as it was.
     */
    private String signature;
    private String msgType;
    private String clientId;

    /**
     * This is the only constructor, so every instance needs all nine values up front. The
     * arguments are positional and all of type String, so swapping two of them (say orderCode and
     * respCode) still compiles. Nothing is checked, and a null is stored as given.
     */
    public ReversePaymentRequest(String refundTrace, String traceTransfer, String orderCode, String respCode, String respDesc, String payDate, String signature, String msgType, String clientId) {
        this.refundTrace = refundTrace;
        this.traceTransfer = traceTransfer;
        this.orderCode = orderCode;
        this.respCode = respCode;
        this.respDesc = respDesc;
        this.payDate = payDate;
        this.signature = signature;
        this.msgType = msgType;
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getRefundTrace() {
        return refundTrace;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public String getSignature() {
        return signature;
    }

    public String getTraceTransfer() {
        return traceTransfer;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setRefundTrace(String refundTrace) {
        this.refundTrace = refundTrace;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTraceTransfer(String traceTransfer) {
        this.traceTransfer = traceTransfer;
    }
}
