/*
 * Describes one service tile for a home screen, kept Serializable so it can travel in an Intent or
 * Bundle. One constructor builds a tile from a local drawable resource and a provider id; the
 * other builds it from an image URL and a service code, rewriting the URL to point at the "@3x"
 * variant of the image. Status, priority, config and sub-group fields are never set by a
 * constructor and keep their defaults (0 or null) until a setter fills them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;

import java.io.Serializable;

public class HomeItem implements Serializable {

    private int drawable;
    private int status;
    private int priority;
    private String imgUrl;
    private String name;
    private String serviceProviderId;
    private String serviceCode;
    private String config;
    private int subGroupId;
    private String subGroupName;
    private int subGroupPriority;

    /**
     * Local-resource tile: imgUrl and serviceCode stay null, so code that reads them must handle
     * null for tiles made this way.
     */
    public HomeItem(int drawable, String name, String serviceProviderId) {
        this.drawable = drawable;
        this.name = name;
        this.serviceProviderId = serviceProviderId;

    }

    /**
     * imgUrl must not be null, since contains is called on it first; a URL without any dot is
     * stored unchanged.
     */
    public HomeItem(String imgUrl, String name, String serviceCode) {
        this.imgUrl = imgUrl;
        float density = CustomApplication.getApplication().getResources().getDisplayMetrics().density;
        StringBuilder sb = new StringBuilder();
        if (imgUrl.contains(".")) {
            // Insert the "@3x" resolution suffix before the file extension
            int indexLast = imgUrl.lastIndexOf(".");
            String[] imgUrl2 = new String[]{imgUrl.substring(0, indexLast),
                    imgUrl.substring((indexLast + 1))};
            sb.append(imgUrl2[0]).append("@").append("3")
                    .append("x").append(".").append(imgUrl2[1]);
            this.imgUrl = sb.toString();
        }
        this.name = name;
        this.serviceCode = serviceCode;
    }

    public String getConfig() {
        return config;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public int getStatus() {
        return status;
    }

    public int getSubGroupId() {
        return subGroupId;
    }

    public String getSubGroupName() {
        return subGroupName;
    }

    public int getSubGroupPriority() {
        return subGroupPriority;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubGroupId(int subGroupId) {
        this.subGroupId = subGroupId;
    }

    public void setSubGroupName(String subGroupName) {
        this.subGroupName = subGroupName;
    }

    public void setSubGroupPriority(int subGroupPriority) {
        this.subGroupPriority = subGroupPriority;
    }
}
