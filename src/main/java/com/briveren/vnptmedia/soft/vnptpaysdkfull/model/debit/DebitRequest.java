/*
 * Holds one debit request as strings: wallet id, action, version, reference system, bill amount,
 * detail, description, request id, reference transaction id, OTP id, OTP value, airline, hold id,
 * service type and a provider id. Two constructors take the first fourteen in that order, and the
 * second also takes the provider id at the end. The class declares both Parcelable and
 * Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Every field is a String, so Java object serialization writes all of them.
 */
public class DebitRequest implements Parcelable, Serializable {
    /**
     * The package-access fields default to empty strings, and a null constructor argument replaces
     * that default with null.
     */
    String walletId = "";
    String action = "";
    String version = "";
    String referenceSystem = "";
    String billAmount = "";
    String detail = "";
    String description = "";
    String requestId = "";
    String referenceTransactionId = "";
    String otpId = "";
    String otpValue = "";
    String airline = "";
    String holdId = "";
    String serviceType = "";
    String serviceProviderId = ""; //Mã nhà cung cấp

    /**
     * Leaves serviceProviderId at its empty-string default, so getServiceProviderId on such a
     * request returns "" rather than null.
     */
    public DebitRequest(String walletId, String action, String version, String referenceSystem, String billAmount, String detail, String description, String requestId, String referenceTransactionId, String otpId, String otpValue, String airline, String holdId, String serviceType) {
        this.walletId = walletId;
        this.action = action;
        this.version = version;
        this.referenceSystem = referenceSystem;
        this.billAmount = billAmount;
        this.detail = detail;
        this.description = description;
        this.requestId = requestId;
        this.referenceTransactionId = referenceTransactionId;
        this.otpId = otpId;
        this.otpValue = otpValue;
        this.airline = airline;
        this.holdId = holdId;
        this.serviceType = serviceType;
    }

    /**
     * Same as the fourteen-argument form, plus serviceProviderId as the last parameter. With
     * fifteen adjacent String parameters, swapping two of them, say otpId and otpValue, still
     * compiles and stores each in the other's field.
     */
    public DebitRequest(String walletId, String action, String version, String referenceSystem, String billAmount, String detail, String description, String requestId, String referenceTransactionId, String otpId, String otpValue, String airline, String holdId, String serviceType, String serviceProviderId) {
        this.walletId = walletId;
        this.action = action;
        this.version = version;
        this.referenceSystem = referenceSystem;
        this.billAmount = billAmount;
        this.detail = detail;
        this.description = description;
        this.requestId = requestId;
        this.referenceTransactionId = referenceTransactionId;
        this.otpId = otpId;
        this.otpValue = otpValue;
        this.airline = airline;
        this.holdId = holdId;
        this.serviceType = serviceType;
        this.serviceProviderId = serviceProviderId;
    }

    /**
     * Returning 0 declares that the flattened form contains no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    public String getAction() {
        return action;
    }

    public String getAirline() {
        return airline;
    }

    /**
     * Returns the bill amount as stored text; this class never parses it or checks it as a number.
     */
    public String getBillAmount() {
        return billAmount;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public String getHoldId() {
        return holdId;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public String getReferenceSystem() {
        return referenceSystem;
    }

    public String getReferenceTransactionId() {
        return referenceTransactionId;
    }

    /**
     * requestId and referenceTransactionId are separate fields that this class never links or
     * compares.
     */
    public String getRequestId() {
        return requestId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getVersion() {
        return version;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setHoldId(String holdId) {
        this.holdId = holdId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setReferenceSystem(String referenceSystem) {
        this.referenceSystem = referenceSystem;
    }

    public void setReferenceTransactionId(String referenceTransactionId) {
        this.referenceTransactionId = referenceTransactionId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Sets the field that the fourteen-argument constructor leaves empty; passing null here makes
     * the getter return null.
     */
    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
