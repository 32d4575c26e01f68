/*
 * Gson-mapped subscriber details: dates, msin and subclass as raw strings, subtype and lock status
 * as integers, and a nested PersonalInfo object, each exposed through a plain getter and setter.
 */
package com.ralrivo.myvinaphone.activities.models.EContract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubInfoResult {
    /**
     * Kept as the raw JSON string; nothing here parses or checks the date format, so callers must
     * parse begin_date and active_date themselves.
     */
    @SerializedName("begin_date")
    @Expose
    private String beginDate;
    @SerializedName("msin")
    @Expose
    private String msin;
    @SerializedName("subclass")
    @Expose
    private String subclass;
    /**
     * Read as a JSON number; if the key is absent Gson leaves it at 0, so a real 0 cannot be told
     * apart from a missing value.
     */
    @SerializedName("subtype")
    @Expose
    private int subtype;
    /**
     * Null when the reply omits personal_info or sends it as JSON null, so callers must check
     * before reading from it.
     */
    @SerializedName("personal_info")
    @Expose
    private PersonalInfo personalInfo;
    @SerializedName("active_date")
    @Expose
    private String activeDate;
    /**
     * Same rule as subtype: a missing lock_status reads as 0.
     */
    @SerializedName("lock_status")
    @Expose
    private int lockStatus;

    public String getSubclass() {
        return subclass;
    }

    public void setSubclass(String subclass) {
        this.subclass = subclass;
    }

    public String getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(String activeDate) {
        this.activeDate = activeDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public String getMsin() {
        return msin;
    }

    public void setMsin(String msin) {
        this.msin = msin;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

}
