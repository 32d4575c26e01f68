/*
 * Serializable phone contact with a name, number, avatar URL and a flag. Two shared comparators
 * order contacts by that flag alone, leaving other fields out of the comparison.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import java.io.Serializable;
import java.util.Comparator;

public class Contact implements Serializable {
    /**
     * Puts flagged contacts first: with lhs true and rhs false, Boolean.compare(false, true) gives
     * -1, so lhs sorts ahead.
     */
    public static Comparator<Contact> COMPARE_BY_ISVNPTPAY_DESC = new Comparator<Contact>() {
        @Override
        public int compare(Contact lhs, Contact rhs) {
            return Boolean.compare(rhs.isWalletFenbeNo, lhs.isWalletFenbeNo);
        }
    };

    /**
     * Reverse order: unflagged contacts come first.
     */
    public static Comparator<Contact> COMPARE_BY_ISVNPTPAY_ASC = new Comparator<Contact>() {
        @Override
        public int compare(Contact lhs, Contact rhs) {
            return Boolean.compare(lhs.isWalletFenbeNo, rhs.isWalletFenbeNo);
        }
    };

    /**
     * The empty-string defaults are replaced by the constructors' arguments, so passing null
     * leaves null here.
     */
    private String name = "";
    private String phoneNumber = "";
    private String urlAvatar = "";
    private boolean isWalletFenbeNo = false;

    /**
     * Leaves the flag at its default of false.
     */
    public Contact(String name, String phoneNumber, String urlAvatar) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.urlAvatar = urlAvatar;
    }

    public Contact(String name, String phoneNumber, String urlAvatar, boolean isWalletFenbeNo) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.urlAvatar = urlAvatar;
        this.isWalletFenbeNo = isWalletFenbeNo;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUrlAvatar() {
        return urlAvatar;
    }

    public boolean isWalletFenbeNo() {
        return isWalletFenbeNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUrlAvatar(String urlAvatar) {
        this.urlAvatar = urlAvatar;
    }

    public void setWalletFenbeNo(boolean walletFenbeNo) {
        isWalletFenbeNo = walletFenbeNo;
    }
}
