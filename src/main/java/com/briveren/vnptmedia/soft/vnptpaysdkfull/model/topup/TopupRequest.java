/*
 * Holds the eleven string inputs of a top-up call: wallet, service and provider ids, payment code,
 * amount, channel, partner and reference transaction ids, extra info, and the OTP id and value.
 * The single constructor takes all eleven in that order, and each setter replaces one value. No
 * validation happens, so nulls and non-numeric amounts are stored as given. The class declares
 * both Parcelable and Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TopupRequest implements Parcelable, Serializable {
	/**
	 * The empty-string defaults are overwritten by the only constructor, so a field holds null
	 * whenever null was passed in.
	 */
	String	walletId		= "";
	String	serviceId		= "";
	String	serviceProviderId	= "";
	String	paymentCode		= "";
	/**
	 * The amount is kept as text; formatting and parsing are left to whoever builds and reads the
	 * request.
	 */
	String	billAmount		= "";
	String	channelId		= "";
	String	partnerTransactionId	= "";
	String	additionalInfo	= "";
	String	referenceTransactionId	= "";

	String	otpId			= "";
	String	otpValue		= "";

	/**
	 * Every parameter is a String, so the compiler cannot catch two arguments swapped. Calls must
	 * follow this order exactly, from walletId through otpValue.
	 */
	public TopupRequest(String walletId, String serviceId,
			String serviceProviderId, String paymentCode, String billAmount,
			String channelId, String partnerTransactionId,
			String additionalInfo, String referenceTransactionId,
			String otpId, String otpValue) {
		super();
		this.walletId = walletId;
		this.serviceId = serviceId;
		this.serviceProviderId = serviceProviderId;
		this.paymentCode = paymentCode;
		this.billAmount = billAmount;
		this.channelId = channelId;
		this.partnerTransactionId = partnerTransactionId;
		this.additionalInfo = additionalInfo;
		this.referenceTransactionId = referenceTransactionId;
		this.otpId = otpId;
		this.otpValue = otpValue;
	}

	/**
	 * Zero declares that the flattened contents carry no special objects such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getAdditionalInfo() {
		return additionalInfo;
	}

	public String getBillAmount() {
		return billAmount;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getOtpId() {
		return otpId;
	}

	public String getOtpValue() {
		return otpValue;
	}

	public String getPartnerTransactionId() {
		return partnerTransactionId;
	}

	public String getPaymentCode() {
		return paymentCode;
	}

	public String getReferenceTransactionId() {
		return referenceTransactionId;
	}

	public String getServiceId() {
		return serviceId;
	}

	public String getServiceProviderId() {
		return serviceProviderId;
	}

	public String getWalletId() {
		return walletId;
	}

	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	public void setBillAmount(String billAmount) {
		this.billAmount = billAmount;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setOtpId(String otpId) {
		this.otpId = otpId;
	}

	public void setOtpValue(String otpValue) {
		this.otpValue = otpValue;
	}

	public void setPartnerTransactionId(String partnerTransactionId) {
		this.partnerTransactionId = partnerTransactionId;
	}

	public void setPaymentCode(String paymentCode) {
		this.paymentCode = paymentCode;
	}

	public void setReferenceTransactionId(String referenceTransactionId) {
		this.referenceTransactionId = referenceTransactionId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public void setServiceProviderId(String serviceProviderId) {
		this.serviceProviderId = serviceProviderId;
	}

	public void setWalletId(String walletId) {
		this.walletId = walletId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

}
