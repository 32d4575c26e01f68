/*
 * Serializable parameter set for a price-policy query; every value, channel and topValues
 * included, is held as a String, and nothing here validates or converts it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * renaming a field changes it.
 */
public class PricePolicyRequest implements Serializable {
    private String action;
    private String version;
    private String serviceId;
    private String serviceProviderId;
    private String serviceChannel;
    private String serviceServiceProviderId;
    private String topValues;

    /**
     * Takes seven positional Strings in field order, so serviceChannel is the fifth argument;
     * because they all share one type, swapping two of them still compiles.
     */
    public PricePolicyRequest(String action, String version, String serviceId, String serviceProviderId, String serviceChannel, String serviceServiceProviderId, String topValues) {
        this.action = action;
        this.version = version;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.serviceChannel = serviceChannel;
        this.serviceServiceProviderId = serviceServiceProviderId;
        this.topValues = topValues;
    }

    /**
     * Leaves all seven fields null, to be filled through the setters.
     */
    public PricePolicyRequest() {
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public String getServiceChannel() {
        return serviceChannel;
    }

    public void setServiceChannel(String serviceChannel) {
        this.serviceChannel = serviceChannel;
    }

    public String getServiceServiceProviderId() {
        return serviceServiceProviderId;
    }

    public void setServiceServiceProviderId(String serviceServiceProviderId) {
        this.serviceServiceProviderId = serviceServiceProviderId;
    }

    public String getTopValues() {
        return topValues;
    }

    public void setTopValues(String topValues) {
        this.topValues = topValues;
    }

}
