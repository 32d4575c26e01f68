/*
 * Holds the reminders returned for a user, grouped into RemindGroupItems, together with the call's
 * error code and description. Every field is a plain bean property set and read through accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind;

import java.io.Serializable;
import java.util.List;

public class GetRemindResponse implements Serializable {
    private String errorCode;
    private String errorDescription;
    /**
     * Null when the answer had no groups; the getter returns this same list, not a copy.
     */
    private List<RemindGroupItems> remindGroupItems;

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

    public List<RemindGroupItems> getRemindGroupItems() {
        return remindGroupItems;
    }

    public void setRemindGroupItems(List<RemindGroupItems> remindGroupItems) {
        this.remindGroupItems = remindGroupItems;
    }

}
