/*
 * A payment request built on QrBaseRequest. It adds account number, pay date, real amount,
 * promotion code, rate, response code and description, client trace, message type, additional
 * data, user name and order code, all as strings. QrCommon.payment signs it by joining clientId,
 * mobile, accountNo, payDate, debitAmount, realAmount, promotionCode, respCode, clientTrace and
 * messageType with '|'. It then serializes the whole object with Jackson, so every getter here
 * becomes a property of the posted JSON.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import java.util.ArrayList;

public class QrCodePaymentRequest extends QrBaseRequest {

    /**
     * Each field starts as an empty string, but the constructor overwrites all twelve. A null
     * argument therefore stays null, and inside the signature it turns into the text "null".
     */
    private String accountNo="";
    private String payDate="";
    private String realAmount="";
    private String promotionCode="";
    /**
     * rate, respDesc, addtionalData, userName and orderCode are sent in the body but are not among
     * the values that QrCommon.payment hashes.
     */
    private String rate="";
    private String respCode="";
    private String respDesc="";
    private String clientTrace="";
    private String messageType="";
    private String addtionalData="";
    private String userName="";
    private String orderCode="";
    
	/**
	 * The argument order is not the field order: addtionalData comes right after accountNo, and
	 * payDate comes after rate. Positional calls must follow this constructor's order, not the
	 * declarations above.
	 */
	public QrCodePaymentRequest(String clientId, ArrayList<QrItem> item, String mobile, String debitAmount,
			String accountNo, String addtionalData, String realAmount,String promotionCode,
			String rate,String payDate,String respCode,String respDesc,String clientTrace
			,String messageType,String userName,String orderCode) {
		super(clientId, item, mobile, debitAmount);
		this.accountNo=accountNo;
		this.addtionalData=addtionalData;
		this.realAmount=realAmount;
		this.promotionCode=promotionCode;
		this.rate=rate;
		this.payDate=payDate;
		this.respCode=respCode;
		this.respDesc=respDesc;
		this.clientTrace=clientTrace;
		this.messageType=messageType;
		this.userName=userName;
		this.orderCode=orderCode;
	}
	
	/**
	 * Jackson derives the JSON property names from these getter names, so renaming a getter
	 * changes the request body.
	 */
	public String getAccountNo() {
		return accountNo;
	}
	public String getAddtionalData() {
		return addtionalData;
	}
	public String getClientTrace() {
		return clientTrace;
	}
	public String getMessageType() {
		return messageType;
	}
	public String getOrderCode() {
		return orderCode;
	}
	public String getPayDate() {
		return payDate;
	}
	public String getPromotionCode() {
		return promotionCode;
	}
	public String getRate() {
		return rate;
	}
	public String getRealAmount() {
		return realAmount;
	}
	public String getRespCode() {
		return respCode;
	}
	public String getRespDesc() {
		return respDesc;
	}
	public String getUserName() {
		return userName;
	}
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	public void setAddtionalData(String addtionalData) {
		this.addtionalData = addtionalData;
	}
	public void setClientTrace(String clientTrace) {
		this.clientTrace = clientTrace;
	}
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}
	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}
	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public void setRealAmount(String realAmount) {
		this.realAmount = realAmount;
	}
	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}
	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
