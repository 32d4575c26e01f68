/*
 * Holds one named group of services: a group id, a display name and the HomeItem list belonging to
 * that group.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;

import java.util.ArrayList;

public class AllServiceItem {

    private int serviceGroupId;

    private String serviceName;

    /**
     * The getter and setter hand over this same list instance, so changes made through either are
     * seen by both sides.
     */
    private ArrayList<HomeItem> serviceItemArrayList;

    /**
     * Argument order differs from field order: name, then list, then group id.
     */
    public AllServiceItem(String serviceName, ArrayList<HomeItem> serviceItemArrayList, int serviceGroupId) {
        this.serviceName = serviceName;
        this.serviceItemArrayList = serviceItemArrayList;
        this.serviceGroupId = serviceGroupId;
    }

    public int getServiceGroupId() {
        return serviceGroupId;
    }

    public ArrayList<HomeItem> getServiceItemArrayList() {
        return serviceItemArrayList;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceGroupId(int serviceGroupId) {
        this.serviceGroupId = serviceGroupId;
    }

    public void setServiceItemArrayList(ArrayList<HomeItem> serviceItemArrayList) {
        this.serviceItemArrayList = serviceItemArrayList;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
