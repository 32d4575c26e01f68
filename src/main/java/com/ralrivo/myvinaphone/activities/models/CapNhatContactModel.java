/*
 * Carries a contact update: the contact id, a new phone number and the current phone number,
 * written under the JSON keys shown.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class CapNhatContactModel extends BaseModel {
    @SerializedName("contact_id")
    @Expose
    private String contactId;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("phone_number_current")
    @Expose
    private String phoneNumberCurrent;

    /**
     * All three values are fixed here and there are no setters, so a change needs a new object;
     * the order is id, phone number, then current number.
     */
    public CapNhatContactModel(String contactId, String phoneNumber, String phoneNumberCurrent) {
        this.contactId = contactId;
        this.phoneNumber = phoneNumber;
        this.phoneNumberCurrent = phoneNumberCurrent;
    }

    public String getContactId() {
        return contactId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneNumberCurrent() {
        return phoneNumberCurrent;
    }
}
