/*
 * Holds the account details returned by a password-recovery lookup (status, phone number, email
 * and email-activation status) and lets them be passed between Android components as a Parcelable.
 * Instances are built either from a JSON object or from a Parcel produced by writeToParcel, and
 * the setters let callers overwrite any field afterwards.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forget;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetItem implements Parcelable {
    /**
     * Android rebuilds instances through this creator, which delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<ForgetItem> CREATOR = new Parcelable.Creator<ForgetItem>() {
        @Override
        public ForgetItem createFromParcel(Parcel source) {
            return new ForgetItem(source);
        }

        @Override
        public ForgetItem[] newArray(int size) {
            return new ForgetItem[size];
        }
    };
    private String mActiveEmailStatus;
    private String mEmail;
    private String mPhoneNumber;
    private String mStatus;

    /**
     * Reads fields in exactly the order writeToParcel writes them (status, phone, email,
     * active-email status); changing one order without the other shifts every value into the wrong
     * field.
     */
    protected ForgetItem(Parcel in) {
        this.mStatus = in.readString();
        this.mPhoneNumber = in.readString();
        this.mEmail = in.readString();
        this.mActiveEmailStatus = in.readString();
    }

    /**
     * optString never fails on a missing key; it yields an empty string, so absent JSON keys
     * become "" rather than null.
     */
    public ForgetItem(JSONObject object) throws JSONException {
        mStatus = object.optString("status");
        mPhoneNumber = object.optString("phoneNumber");
        mEmail = object.optString("email");
        mActiveEmailStatus = object.optString("activeEmailStatus");

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mStatus);
        dest.writeString(this.mPhoneNumber);
        dest.writeString(this.mEmail);
        dest.writeString(this.mActiveEmailStatus);
    }


    public String getActiveEmailStatus() {
        return mActiveEmailStatus;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setActiveEmailStatus(String activeEmailStatus) {
        mActiveEmailStatus = activeEmailStatus;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void setStatus(String status) {
        mStatus = status;
    }
}
