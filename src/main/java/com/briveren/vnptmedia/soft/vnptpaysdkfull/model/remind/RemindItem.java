/*
 * One reminder entry as Gson maps it from JSON, with plain getters and setters. Seven fields carry
 * @Expose and @SerializedName and are read from the JSON; the last three carry neither.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RemindItem implements Serializable {
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("inquireId")
    private String inquireId;
    /**
     * Declared as int, so when this key is absent the field stays 0. A value Gson cannot convert
     * to a number, such as true, makes parsing throw.
     */
    @Expose
    @SerializedName("isRemindEmail")
    private int isRemindEmail;
    @Expose
    @SerializedName("isRemindApp")
    private int isRemindApp;
    @Expose
    @SerializedName("customerName")
    private String customerName;
    @Expose
    @SerializedName("customerCode")
    private String customerCode ;
    @Expose
    @SerializedName("provinceId")
    private String  provinceId;

    private String serviceCode ;
    private String serviceProviderCode ;
    private String  groupName;

    public String getAmount() {
        return amount;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getInquireId() {
        return inquireId;
    }

    public int getIsRemindApp() {
        return isRemindApp;
    }

    public int getIsRemindEmail() {
        return isRemindEmail;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setInquireId(String inquireId) {
        this.inquireId = inquireId;
    }

    public void setIsRemindApp(int isRemindApp) {
        this.isRemindApp = isRemindApp;
    }

    public void setIsRemindEmail(int isRemindEmail) {
        this.isRemindEmail = isRemindEmail;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }
}
