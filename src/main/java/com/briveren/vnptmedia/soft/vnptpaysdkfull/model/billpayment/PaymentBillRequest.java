/*
 * Gathers the inputs for paying a bill from a wallet: the wallet and merchant ids, province,
 * customer id, bill and payment amounts, channel, a reference transaction id and an OTP id. Every
 * value is a String. The object is built in one step through the ten-argument constructor and can
 * be adjusted afterwards through the setters. The class declares both Android's Parcelable and
 * Java's Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PaymentBillRequest implements Parcelable, Serializable {
    /**
     * Each field starts as an empty string, but the constructor overwrites all ten with its
     * arguments, so a null argument leaves a null field. The fields are package-private, so
     * classes in this package can read and write them without the accessors.
     */
    String walletId = "";

    String province = "";
    String merchantId = "";
    String options = "";
    String customerId = "";
    String billAmount = "";
    String paymentAmount = "";
    String channelId = "";
    String referenceTransactionId = "";
    String otpId = "";

    /**
     * The arguments are positional and all Strings, so the compiler cannot catch two swapped
     * values. billAmount and paymentAmount are stored separately and are not compared.
     */
    public PaymentBillRequest(String walletId, String province, String merchantId, String options, String customerId, String billAmount, String paymentAmount, String channelId, String referenceTransactionId, String otpId) {
        this.walletId = walletId;
        this.province = province;
        this.merchantId = merchantId;
        this.options = options;
        this.customerId = customerId;
        this.billAmount = billAmount;
        this.paymentAmount = paymentAmount;
        this.channelId = channelId;
        this.referenceTransactionId = referenceTransactionId;
        this.otpId = otpId;
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getOptions() {
        return options;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getProvince() {
        return province;
    }

    public String getReferenceTransactionId() {
        return referenceTransactionId;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReferenceTransactionId(String referenceTransactionId) {
        this.referenceTransactionId = referenceTransactionId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
