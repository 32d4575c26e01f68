/*
 * Serializable description of one service entry: a code, a display name, an image URL and an int
 * priority, each stored and returned unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import java.io.Serializable;

public class TvAllServiceItem implements Serializable {
    private String serviceCode;
    private String serviceName;
    private String imgUrl;
    /**
     * Reads 0 until set; this class neither sorts by it nor checks its range.
     */
    private int priority;

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

}
