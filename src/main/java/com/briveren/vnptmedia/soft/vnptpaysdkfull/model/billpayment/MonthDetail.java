/*
 * Describes one month's bill for a customer, which Jackson 1.x reads from upper-case keys such as
 * BILL_MONTH and DEBT_AMOUNT. The month and the amounts are kept as Strings with no parsing or
 * checks, so their format is whatever the message carries. No constructor is declared, so Java
 * supplies the public no-argument one that Jackson needs. Fields missing from the message stay
 * null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class MonthDetail implements Serializable {

    @JsonProperty("BILL_MONTH")
    private String billMonth;
    @JsonProperty("BILL_AMOUNT")
    private String billAmount;
    /**
     * Kept apart from BILL_AMOUNT; nothing here relates or compares the two values.
     */
    @JsonProperty("DEBT_AMOUNT")
    private String debtAmount;
    @JsonProperty("CUSTOMER_ID")
    private String customerId;
    @JsonProperty("CUSTOMER_NAME")
    private String customerName;
    @JsonProperty("REGION_ID")
    private String regionId;

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDebtAmount() {
        return debtAmount;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDebtAmount(String debtAmount) {
        this.debtAmount = debtAmount;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
