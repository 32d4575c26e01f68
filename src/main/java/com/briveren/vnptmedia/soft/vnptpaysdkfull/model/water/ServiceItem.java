/*
 * Pairs a name with an int value in a plain mutable holder; it has no no-argument constructor, no
 * Gson annotations and, unlike the other classes here, does not implement Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

public class ServiceItem{
    private String serviceName;
    private int serviceIcon;

    public ServiceItem(String serviceName, int serviceIcon) {
        this.serviceName = serviceName;
        this.serviceIcon = serviceIcon;
    }

    public int getServiceIcon() {
        return serviceIcon;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceIcon(int serviceIcon) {
        this.serviceIcon = serviceIcon;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
