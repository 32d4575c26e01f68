/*
 * Serializable record of one receiver entry, a long id and five Strings, each stored and returned
 * unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay;

import java.io.Serializable;

/**
 * One auto-pay registration: the customer code paid, its service and provider, and options.
 */
public class ReceiverData implements Serializable {
    /**
     * A long, unlike the String id in PricePolicy; it reads 0 when never set.
     */
    private long id;
    /**
     * customerCode and customerName are independent fields; nothing here checks that they belong
     * together.
     */
    private String customerCode;
    private String customerName;
    private String serviceName;
    private String serviceProvider;
    /**
     * Free-form text kept as one String, which this class neither parses nor splits.
     */
    private String optional;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public String getOptional() {
        return optional;
    }

    public void setOptional(String optional) {
        this.optional = optional;
    }

}
