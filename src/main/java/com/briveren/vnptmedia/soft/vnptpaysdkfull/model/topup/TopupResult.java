/*
 * Collects the outcome of a top-up. It holds error code and description, wallet and transaction
 * ids, partner and merchant codes, descriptions and ids, free-text details, an OTP id and a list
 * of cards. String fields start as "", so unset text reads as empty rather than null, while the
 * card list starts as null. The class has only getters and setters, and no field is derived from
 * another.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup;

import java.util.List;

public class TopupResult {
	/**
	 * The empty-string defaults let callers compare or display values without a null check, but a
	 * setter given null still stores null.
	 */
	String			errorCode			= "";
	String			errorDescription	= "";
	String			walletId			= "";
	String			transactionId		= "";
	String			partnerTransactionId	= "";
	String			partnerResponseCode	= "";
	String			partnerDescription	= "";
	String			merchantResponseCode	= "";
	String			merchantDescription	= "";
	String			merchantTransactionId	= "";

	String			details			= "";
	String			otpId			= "";
	/**
	 * Uses model.CardDetail, the same element type as TopupResponse's CARD_DETAILS list and not
	 * the CardDetail of this package. A list taken from a TopupResponse can therefore be set here
	 * directly.
	 */
	List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail>	cardDetail			= null;

	/**
	 * Returns the stored list itself, which is null until setCardDetail is called.
	 */
	public List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail> getCardDetail() {
		return cardDetail;
	}

	public String getDetails() {
		return details;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public String getMerchantDescription() {
		return merchantDescription;
	}

	public String getMerchantResponseCode() {
		return merchantResponseCode;
	}

	public String getMerchantTransactionId() {
		return merchantTransactionId;
	}

	public String getOtpId() {
		return otpId;
	}

	public String getPartnerDescription() {
		return partnerDescription;
	}

	public String getPartnerResponseCode() {
		return partnerResponseCode;
	}

	public String getPartnerTransactionId() {
		return partnerTransactionId;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getWalletId() {
		return walletId;
	}

	public void setCardDetail(List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail> cardDetail) {
		this.cardDetail = cardDetail;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public void setMerchantDescription(String merchantDescription) {
		this.merchantDescription = merchantDescription;
	}

	public void setMerchantResponseCode(String merchantResponseCode) {
		this.merchantResponseCode = merchantResponseCode;
	}

	public void setMerchantTransactionId(String merchantTransactionId) {
		this.merchantTransactionId = merchantTransactionId;
	}

	public void setOtpId(String otpId) {
		this.otpId = otpId;
	}

	public void setPartnerDescription(String partnerDescription) {
		this.partnerDescription = partnerDescription;
	}

	public void setPartnerResponseCode(String partnerResponseCode) {
		this.partnerResponseCode = partnerResponseCode;
	}

	public void setPartnerTransactionId(String partnerTransactionId) {
		this.partnerTransactionId = partnerTransactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public void setWalletId(String walletId) {
		this.walletId = walletId;
	}

}
