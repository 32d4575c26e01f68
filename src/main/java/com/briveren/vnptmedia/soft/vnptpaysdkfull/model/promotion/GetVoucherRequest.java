/*
 * Holds the filter fields for a voucher query as plain strings. Two constructors set either the
 * first seven fields or all nine, and setters change any field later. The class applies no
 * defaults or validation.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class GetVoucherRequest implements Serializable {
    private String accountId;
    private String voucherGroup;
    private String requestId;
    private String serviceId;
    private String serviceProviderId;
    private String voucherType;
    private String requestDate;

    /**
     * status and durationType are set only by the nine-argument constructor or by their setters.
     * The seven-argument constructor leaves them null.
     */
    private String status;
    private String durationType;


    public GetVoucherRequest() {
    }

    /**
     * Takes the same first seven parameters, in the same order, as the nine-argument constructor
     * below.
     */
    public GetVoucherRequest(String accountId, String voucherGroup, String requestId, String serviceId, String serviceProviderId, String voucherType, String requestDate) {
        this.accountId = accountId;
        this.voucherGroup = voucherGroup;
        this.requestId = requestId;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.voucherType = voucherType;
        this.requestDate = requestDate;
    }

    /**
     * Repeats the seven assignments of the shorter constructor instead of calling it. An added
     * field has to be assigned in both constructors.
     */
    public GetVoucherRequest(String accountId, String voucherGroup, String requestId, String serviceId, String serviceProviderId, String voucherType, String requestDate, String status, String durationType) {
        this.accountId = accountId;
        this.voucherGroup = voucherGroup;
        this.requestId = requestId;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.voucherType = voucherType;
        this.requestDate = requestDate;
        this.status = status;
        this.durationType = durationType;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getDurationType() {
        return durationType;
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

    public String getStatus() {
        return status;
    }

    public String getVoucherGroup() {
        return voucherGroup;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setDurationType(String durationType) {
        this.durationType = durationType;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVoucherGroup(String voucherGroup) {
        this.voucherGroup = voucherGroup;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }
}
