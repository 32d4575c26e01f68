package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable reply with an error code, its description and a list of Notification objects. It
 * has getters and setters only, and the list is returned and stored by reference as given.
 */
public class ListNotification implements Serializable {
    private String errorCode;
    private String errorDescription;
    /**
     * Null until set, so an absent list must be checked before iterating. The getter hands out the
     * same list object, so changes a caller makes to it show up here.
     */
    private List<Notification> listNotification;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public List<Notification> getListNotification() {
        return listNotification;
    }

    public void setListNotification(List<Notification> listNotification) {
        this.listNotification = listNotification;
    }

}
