/*
 * Holds the outcome of a fee lookup: an error code and description, an integer fee value and a
 * refresh token, each set and read through plain accessors with no checks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi;

public class FeeResult {
	String errorCode ;
	String errorDescription ;
	/**
	 * A primitive int, so a fee that was never set reads back as 0, not null.
	 */
	int feeValue ;
	String tokenRefresh ;
	public String getErrorCode() {
		return errorCode;
	}
	public String getErrorDescription() {
		return errorDescription;
	}
	public int getFeeValue() {
		return feeValue;
	}
	public String getTokenRefresh() {
		return tokenRefresh;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}
	public void setFeeValue(int feeValue) {
		this.feeValue = feeValue;
	}
	public void setTokenRefresh(String tokenRefresh) {
		this.tokenRefresh = tokenRefresh;
	}
}
