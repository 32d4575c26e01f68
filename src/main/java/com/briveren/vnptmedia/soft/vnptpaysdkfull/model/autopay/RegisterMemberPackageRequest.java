/*
 * Holds the fields of a register request for one phone number and a single package as a mutable
 * bean. It has an empty constructor and a ten-argument one that sets every field in parameter
 * order. The accessors store and return values unchanged, and nothing validates amounts, ids or
 * dates.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay;

import java.io.Serializable;

public class RegisterMemberPackageRequest implements Serializable {

    private String requestId;
    private String requestDate;
    private String phoneNumber;
    /**
     * packageId is an int, while ApPackage.getId and MemberPackageRequest.getPackageId return
     * long, so filling it from them needs a cast; (int) 2147483648L gives -2147483648, which
     * silently yields a different id.
     */
    private int packageId;
    private String sourceId;
    private int sourceType;
    private String receiver;
    private String channel;
    private long amount;
    private long amountActive;

    public RegisterMemberPackageRequest() {
    }

    /**
     * Several parameters share a type: sourceId and receiver are Strings separated only by
     * sourceType, and amount and amountActive are both long. Swapped arguments therefore compile
     * without error, and no argument is checked for null or range.
     */
    public RegisterMemberPackageRequest(String requestId, String requestDate, String phoneNumber, int packageId, String sourceId, int sourceType, String receiver, String channel, long amount, long amountActive) {
        this.requestId = requestId;
        this.requestDate = requestDate;
        this.phoneNumber = phoneNumber;
        this.packageId = packageId;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.receiver = receiver;
        this.channel = channel;
        this.amount = amount;
        this.amountActive = amountActive;
    }

    public long getAmount() {
        return amount;
    }

    public long getAmountActive() {
        return amountActive;
    }

    public String getChannel() {
        return channel;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAmountActive(long amountActive) {
        this.amountActive = amountActive;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Takes the int form of the source type. Unlike the list request, this class has no service
     * fields to carry alongside it.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

}
