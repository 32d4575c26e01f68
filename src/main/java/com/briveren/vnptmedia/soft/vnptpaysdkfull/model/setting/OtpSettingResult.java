/*
 * Holds the outcome of an OTP setting request as twelve string fields, each with a getter and a
 * setter and no further logic. None of the fields has an initial value, so each getter returns
 * null until its setter runs.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.setting;

public class OtpSettingResult {
	/**
	 * Fields are package-private, so code in the same package can read and write them directly
	 * without going through the setters.
	 */
	String	additionalInfo;
	String	bankId;
	/**
	 * errorCode and errorDescription are stored as given; nothing in this class decides success or
	 * failure from them.
	 */
	String	errorCode;
	String	errorDescription;
	String	id;
	/**
	 * The limit is kept as text exactly as supplied, so any numeric parsing or comparison is left
	 * to the caller.
	 */
	String	limitAmount;
	String	nextStep;
	String	otpId;
	String	settingType;
	String	status;
	String	transactionType;
	String	walletId;
	public String getAdditionalInfo() {
		return additionalInfo;
	}
	public String getBankId() {
		return bankId;
	}
	public String getErrorCode() {
		return errorCode;
	}
	public String getErrorDescription() {
		return errorDescription;
	}
	public String getId() {
		return id;
	}
	public String getLimitAmount() {
		return limitAmount;
	}
	public String getNextStep() {
		return nextStep;
	}
	public String getOtpId() {
		return otpId;
	}
	public String getSettingType() {
		return settingType;
	}
	public String getStatus() {
		return status;
	}
	public String getTransactionType() {
		return transactionType;
	}
	public String getWalletId() {
		return walletId;
	}
	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}
	public void setBankId(String bankId) {
		this.bankId = bankId;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLimitAmount(String limitAmount) {
		this.limitAmount = limitAmount;
	}
	public void setNextStep(String nextStep) {
		this.nextStep = nextStep;
	}
	public void setOtpId(String otpId) {
		this.otpId = otpId;
	}
	public void setSettingType(String settingType) {
		this.settingType = settingType;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}
	public void setWalletId(String walletId) {
		this.walletId = walletId;
	}
	
	
}
