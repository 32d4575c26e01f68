/*
 * One group of reminder entries as Gson reads it from JSON: the group's service codes, name and
 * count, plus its RemindItem list under listItems. Each field has a plain getter and setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RemindGroupItems implements Serializable {
    @Expose
    @SerializedName("serviceCode")
    private String serviceCode;

    @Expose
    @SerializedName("groupName")
    private String groupName;

    /**
     * count arrives as a string, and nothing here compares it with the size of listItems, so the
     * two can disagree.
     */
    @Expose
    @SerializedName("count")
    private String count;

    @Expose
    @SerializedName("serviceProviderCode")
    private String serviceProviderCode;

    /**
     * Null when the JSON lacks listItems. The getter hands back the stored list itself, not a
     * copy.
     */
    @Expose
    @SerializedName("listItems")
    private List<RemindItem> listItems;

    public String getCount() {
        return count;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<RemindItem> getListItems() {
        return listItems;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setListItems(List<RemindItem> listItems) {
        this.listItems = listItems;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }
}
