/*
 * Holds one contact: an id, a name and a phone number under the JSON keys shown. Only the phone
 * number can change after construction.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ContactSIMModel extends BaseModel {
    @SerializedName("contact_id")
    @Expose
    private String contactId;
    @SerializedName("contact_name")
    @Expose
    private String contactName;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    /**
     * The arguments are id, phone number, then name, which differs from the field order. Swapping
     * the last two still compiles but stores each value in the other field.
     */
    public ContactSIMModel(String contactId, String phoneNumber, String contactName) {
        this.contactId = contactId;
        this.phoneNumber = phoneNumber;
        this.contactName = contactName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
