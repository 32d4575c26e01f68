/*
 * Contact entry holding an id, a name, a phone number and an optional URL. It is Serializable, so
 * it can be passed in an Intent or Bundle extra. The fields are package-private, so classes in
 * this package can access them without the accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model;

import java.io.Serializable;

public class UIV3Contacts implements Serializable {
    String contactsID;
    /**
     * Not set by the constructor, so it stays null until setUrl is called.
     */
    String url;


    String contactsName;
    String contactPhoneNumber;

    /**
     * Sets the three contact fields, leaving url null.
     */
    public UIV3Contacts(String contactsID, String contactsName, String contactPhoneNumber) {
        this.contactsID = contactsID;
        this.contactsName = contactsName;
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public String getContactsID() {
        return contactsID;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getUrl() {
        return url;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public void setContactsID(String contactsID) {
        this.contactsID = contactsID;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
