/*
 * Holds the fields of a register request for one phone number and several packages, whose ids
 * travel together in the single String listPackageId. There are three constructors: an empty one
 * that leaves every field null or 0, a ten-argument one, and a thirteen-argument one that also
 * sets the three service fields. Apart from listPackageId and those service fields, it mirrors
 * RegisterMemberPackageRequest field for field. Every accessor stores or returns values unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay;

import java.io.Serializable;

public class RegisterMemberListPackageRequest implements Serializable {

    private String requestId;
    private String requestDate;
    private String phoneNumber;
    /**
     * Held as one String rather than a list, so any joining of several ids into it happens outside
     * this class, and nothing here checks its content.
     */
    private String listPackageId;
    private String sourceId;
    private int sourceType;
    private String receiver;
    private String channel;
    /**
     * amount and amountActive are longs with no check between them. ApPackage and
     * MemberPackageRequest call the second amount amountToActive, so copying values across means
     * matching the getter names by hand.
     */
    private long amount;
    private long amountActive;
    private String serviceId;
    private String serviceProviderId;
    private String serviceProviderName;

    public RegisterMemberListPackageRequest() {
    }

    /**
     * Fills the ten shared fields in parameter order and leaves serviceId, serviceProviderId and
     * serviceProviderName null; use the longer constructor or the setters when those values are
     * needed.
     */
    public RegisterMemberListPackageRequest(String requestId, String requestDate, String phoneNumber, String listPackageId, String sourceId, int sourceType, String receiver, String channel, long amount, long amountActive) {
        this.requestId = requestId;
        this.requestDate = requestDate;
        this.phoneNumber = phoneNumber;
        this.listPackageId = listPackageId;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.receiver = receiver;
        this.channel = channel;
        this.amount = amount;
        this.amountActive = amountActive;
    }

    /**
     * Takes the same ten leading arguments, in the same order, as the shorter constructor, then
     * the three service strings. Many neighbouring parameters are String, so swapping, for
     * example, sourceId and receiver compiles without error.
     */
    public RegisterMemberListPackageRequest(String requestId, String requestDate, String phoneNumber, String listPackageId, String sourceId, int sourceType, String receiver, String channel, long amount, long amountActive, String serviceId, String serviceProviderId, String serviceProviderName) {
        this.requestId = requestId;
        this.requestDate = requestDate;
        this.phoneNumber = phoneNumber;
        this.listPackageId = listPackageId;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.receiver = receiver;
        this.channel = channel;
        this.amount = amount;
        this.amountActive = amountActive;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.serviceProviderName = serviceProviderName;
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

    public String getListPackageId() {
        return listPackageId;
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

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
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

    public void setListPackageId(String listPackageId) {
        this.listPackageId = listPackageId;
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

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setServiceProviderName(String serviceProviderName) {
        this.serviceProviderName = serviceProviderName;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * sourceType is an int, so a long type from MemberSource or MemberPackageRequest must be cast,
     * and values beyond int range wrap.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

}
