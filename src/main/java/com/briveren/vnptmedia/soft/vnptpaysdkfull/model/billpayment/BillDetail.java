/*
 * Describes one bill for a customer and service as read with Jackson 1.x, whose @JsonProperty
 * annotations map upper-case keys such as BILL_AMOUNT and CUSTOMER_ID onto camel-case fields.
 * Amounts, months and ids all stay Strings as received, and MONTH_DETAILS becomes a list of
 * MonthDetail entries. VnptService groups a list of these objects, and the accessors only pass
 * values through.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class BillDetail implements Serializable {


    @JsonProperty("BILL_AMOUNT")
    private String billAmount;
    @JsonProperty("BILL_MONTH")
    private String billMonth;
    @JsonProperty("CUSTOMER_ADDRESS")
    private String customerAddress;
    @JsonProperty("CUSTOMER_ID")
    private String customerId;
    @JsonProperty("CUSTOMER_NAME")
    private String customerName;
    @JsonProperty("MONTH_DETAILS")
    private List<MonthDetail> monthDetails = null;
    @JsonProperty("REGION_ID")
    private String regionId;
    @JsonProperty("SERVICE_ID")
    private String serviceId;
    @JsonProperty("SERVICE_NAME")
    private String serviceName;


    public String getBillAmount() {
        return billAmount;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public List<MonthDetail> getMonthDetails() {
        return monthDetails;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setMonthDetails(List<MonthDetail> monthDetails) {
        this.monthDetails = monthDetails;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
