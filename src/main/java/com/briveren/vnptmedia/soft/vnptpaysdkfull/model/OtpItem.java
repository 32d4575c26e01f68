/*
 * OTP state that can be passed between Android components as a Parcel or built from a JSON
 * response. Both the Parcel constructor and writeToParcel move the four strings in one fixed
 * order: status, otp id, otp value, user temp id. The JSON constructor fills only three of them
 * and starts the value empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpItem implements Parcelable {
    private String mStatus;
    private String mOtpId;
    private String mOtpValue;
    private String mUserTempId;

    public OtpItem(String mStatus, String otpId, String otpValue, String mUserTempId) {
        this.mStatus = mStatus;
        this.mOtpId = otpId;
        this.mOtpValue = otpValue;
        this.mUserTempId = mUserTempId;
    }

    /**
     * Read order must match writeToParcel exactly, or fields swap silently.
     */
    protected OtpItem(Parcel in) {
        mStatus = in.readString();
        mOtpId = in.readString();
        mOtpValue = in.readString();
        mUserTempId = in.readString();
    }

    /**
     * optString returns "" for a missing key, so absent fields become empty strings, not null; the
     * user temp id comes from the key "wUserTempId". The OTP value is not in the JSON and starts
     * empty, to be set later with setOtpValue.
     */
    public OtpItem(JSONObject object) throws JSONException {
        this.mStatus = object.optString("status");
        this.mOtpId = object.optString("otpId");
        this.mUserTempId = object.optString("wUserTempId");
        this.mOtpValue = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order in step with the Parcel constructor when adding fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mStatus);
        dest.writeString(mOtpId);
        dest.writeString(mOtpValue);
        dest.writeString(mUserTempId);
    }

    public String getOtpId() {
        return mOtpId;
    }

    public String getOtpValue() {
        return mOtpValue;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getUserTempId() {
        return mUserTempId;
    }

    public void setOtpId(String mOtpId) {
        this.mOtpId = mOtpId;
    }

    public void setOtpValue(String mOtpValue) {
        this.mOtpValue = mOtpValue;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public void setUserTempId(String mUserTempId) {
        this.mUserTempId = mUserTempId;
    }

    public static final Creator<OtpItem> CREATOR = new Creator<OtpItem>() {
        @Override
        public OtpItem createFromParcel(Parcel in) {
            return new OtpItem(in);
        }

        @Override
        public OtpItem[] newArray(int size) {
            return new OtpItem[size];
        }
    };
}
