/*
 * Holds one payment transaction record as thirty-eight independent fields: ids, dates, response
 * codes and descriptions, a status, and several money values. Every field has a plain getter and
 * setter, and no method computes one value from another. Totals such as amountWithFee or
 * finalAmount therefore hold only what was set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a primitive or a String, so an instance can be
 * carried whole through Java object serialization.
 */
public class PaymentTransaction implements Serializable {
    private String action;
    /**
     * amount is a long while discountAmount, amountWithFee, billAmount and billAmountDetail are
     * Strings, so combining them means parsing the text first. For example, an amount of 100000
     * and a discountAmount of "5000" can only be subtracted after Long.parseLong("5000").
     */
    private long amount;
    private String detail;
    /**
     * The date fields (createDate, validDate, issueDate, lastUpdate) are unparsed text in whatever
     * format the setter received, so comparing or ordering them needs parsing.
     */
    private String createDate;
    private String customerName;
    private String customerId;
    private String provinceId;
    private String currencyCode;
    private String destination;
    private String device;
    private String paymentPartnerId;

    /**
     * The primitive long ids (walletId, id, bankId) default to 0 when never set, so 0 cannot be
     * told apart from a missing value.
     */
    private long walletId;
    private String ownerName;
    private String description;
    private String source;
    private String version;
    private String serviceId;
    private String validDate;
    private String responseCode;
    private String responseDetail;
    private String transactionId;
    /**
     * transactionStatus is a raw int with no mapping defined here, and an unset record reads 0.
     */
    private int transactionStatus;
    private String issueDate;
    private String partnerTransactionId;
    /**
     * fee is a long, but nothing here adds it to amount; amountWithFee is a separate String that
     * need not equal amount plus fee.
     */
    private long fee;
    private String type;
    private long id;
    private String responseDescription;
    private String confirmCodeFromPartner;
    private String lastUpdate;
    private String discountAmount;
    private String amountWithFee;
    /**
     * cardNumber is stored and returned exactly as given; this class applies no masking or
     * formatting.
     */
    private String cardNumber;
    private String billMonth;
    private long bankId;

    private String billAmount;
    private String billAmountDetail;

    /**
     * The explicit 0 matches Java's default for long. finalAmount stays 0 until setFinalAmount is
     * called and is never derived from amount, fee or discountAmount.
     */
    private long finalAmount = 0;

    public String getAction() {
        return action;
    }

    public long getAmount() {
        return amount;
    }

    public String getAmountWithFee() {
        return amountWithFee;
    }

    public long getBankId() {
        return bankId;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillAmountDetail() {
        return billAmountDetail;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getConfirmCodeFromPartner() {
        return confirmCodeFromPartner;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDescription() {
        return description;
    }

    public String getDestination() {
        return destination;
    }

    public String getDetail() {
        return detail;
    }

    public String getDevice() {
        return device;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public long getFee() {
        return fee;
    }

    /**
     * Returns only the stored value: with amount 100000 and fee 2000 set, this still reads 0
     * unless setFinalAmount was called.
     */
    public long getFinalAmount() {
        return finalAmount;
    }

    public long getId() {
        return id;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPartnerTransactionId() {
        return partnerTransactionId;
    }

    public String getPaymentPartnerId() {
        return paymentPartnerId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public String getResponseDetail() {
        return responseDetail;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getSource() {
        return source;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getTransactionStatus() {
        return transactionStatus;
    }

    public String getType() {
        return type;
    }

    public String getValidDate() {
        return validDate;
    }

    public String getVersion() {
        return version;
    }

    public long getWalletId() {
        return walletId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAmountWithFee(String amountWithFee) {
        this.amountWithFee = amountWithFee;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillAmountDetail(String billAmountDetail) {
        this.billAmountDetail = billAmountDetail;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setConfirmCodeFromPartner(String confirmCodeFromPartner) {
        this.confirmCodeFromPartner = confirmCodeFromPartner;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    /**
     * Overwrites the stored final amount with no check against amount, fee or discount, so a
     * negative or inconsistent value is kept as is.
     */
    public void setFinalAmount(long finalAmount) {
        this.finalAmount = finalAmount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPartnerTransactionId(String partnerTransactionId) {
        this.partnerTransactionId = partnerTransactionId;
    }

    public void setPaymentPartnerId(String paymentPartnerId) {
        this.paymentPartnerId = paymentPartnerId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public void setResponseDetail(String responseDetail) {
        this.responseDetail = responseDetail;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Accepts any int, since no range of status codes is enforced here.
     */
    public void setTransactionStatus(int transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }
}
