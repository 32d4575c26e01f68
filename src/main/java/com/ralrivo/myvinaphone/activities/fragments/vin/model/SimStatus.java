/*
 * Subscription status parsed from JSON, including lock status, msisdn, dates and a nested
 * PersonalInfo. Only lockStatus and msisdn have getters, while toString prints every field.
 */
package com.ralrivo.myvinaphone.activities.fragments.vin.model;

import com.google.gson.annotations.SerializedName;

public class SimStatus {

    @SerializedName("subclass")
    private String subclass;
    /**
     * Typed as Object so Gson accepts whatever JSON value arrives here. A JSON number comes back
     * as a Double, a string as a String, and an object as a map.
     */
    @SerializedName("active_date")
    private Object activeDate;
    @SerializedName("begin_date")
    private String beginDate;
    /**
     * A primitive int, so an absent key reads as 0.
     */
    @SerializedName("lock_status")
    private int lockStatus;
    @SerializedName("msin")
    private String msin;
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("subtype")
    private Integer subtype;
    @SerializedName("personal_info")
    private PersonalInfo personalInfo;

    public int getLockStatus() {
        return lockStatus;
    }

    public String getMsisdn() {
        return msisdn;
    }

    @Override
    public String toString() {
        return "SimStatus{" +
                "subclass='" + subclass + '\'' +
                ", activeDate=" + activeDate +
                ", beginDate='" + beginDate + '\'' +
                ", lockStatus=" + lockStatus +
                ", msin='" + msin + '\'' +
                ", msisdn='" + msisdn + '\'' +
                ", subtype=" + subtype +
                ", personalInfo=" + personalInfo +
                '}';
    }
}
