/*
 * Carries a transaction as 16 string fields, built through one of two constructors and then read
 * or replaced by plain getters and setters. The shorter constructor fills eight general fields.
 * The longer one also fills transactionId and the service, province, bill and customer fields.
 * Nothing is parsed or validated, so amounts, fee, status and request date stay exactly as given.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

/**
 * Fields have no access modifier, so other classes in this package can read and write them
 * directly and skip the setters.
 */
public class TransactionBean implements Serializable {

    String type;
    String walletId;
    String currencyCode;
    String description;
    /**
     * amount, fee and billAmount are all text, and no numeric relation among them is kept.
     */
    String amount;
    String fee;
    String transactionStatus;
    String requestDate;
    String transactionId;
    String serviceId;
    String serviceName;
    String provinceId;
    String billMonth;
    String billAmount;
    String customerId;
    String customerName;

    /**
     * Leaves transactionId, serviceId, serviceName, provinceId, billMonth, billAmount, customerId
     * and customerName null. There is no no-argument constructor, so every instance comes from one
     * of these two.
     */
    public TransactionBean(String type, String walletId, String currencyCode, String description, String amount, String fee, String transactionStatus, String requestDate) {
        this.type = type;
        this.walletId = walletId;
        this.currencyCode = currencyCode;
        this.description = description;
        this.amount = amount;
        this.fee = fee;
        this.transactionStatus = transactionStatus;
        this.requestDate = requestDate;
    }

    /**
     * Parameter order differs from field order: transactionId comes second, before walletId, and
     * requestDate comes last. All 16 are String, so a shifted argument compiles and lands in the
     * wrong field.
     */
    public TransactionBean(String type, String transactionId, String walletId, String currencyCode, String description, String amount, String fee, String transactionStatus, String serviceId, String serviceName, String provinceId, String billMonth, String billAmount, String customerId, String customerName, String requestDate) {
        this.type = type;
        this.transactionId = transactionId;
        this.walletId = walletId;
        this.currencyCode = currencyCode;
        this.description = description;
        this.amount = amount;
        this.fee = fee;
        this.transactionStatus = transactionStatus;
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        this.provinceId = provinceId;
        this.billMonth = billMonth;
        this.billAmount = billAmount;
        this.customerId = customerId;
        this.customerName = customerName;
        this.requestDate = requestDate;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getBillAmount() {
        return this.billAmount;
    }

    public String getBillMonth() {
        return this.billMonth;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public String getCustomerId() {
        return this.customerId;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public String getDescription() {
        return this.description;
    }

    public String getFee() {
        return this.fee;
    }

    public String getProvinceId() {
        return this.provinceId;
    }

    public String getRequestDate() {
        return this.requestDate;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    /**
     * Returns the status as text, unlike Transaction, which holds transactionStatus as an int.
     */
    public String getTransactionStatus() {
        return this.transactionStatus;
    }

    public String getType() {
        return this.type;
    }

    public String getWalletId() {
        return this.walletId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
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

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Like every setter here, accepts null or any text and changes only the one field.
     */
    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
