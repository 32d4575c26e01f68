/*
 * Models a flat reply with no nested list. error_code and message report the outcome, master and
 * member carry two related values, and remain_volume and total_volume carry two volume figures.
 * Every value stays a String as Gson reads it, so any arithmetic, such as remaining over total,
 * has to parse both first, and either one may be null when its key is absent.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ShareDataMemberHomeBundleModel extends BaseModel {
    @Expose
    @SerializedName("error_code")
    private String errorCode;

    @Expose
    @SerializedName("master")
    private String master;

    @Expose
    @SerializedName("member")
    private String member;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * The two volume values arrive with no separate unit field, so any unit must already be part
     * of the string or known from context.
     */
    @Expose
    @SerializedName("remain_volume")
    private String remainVolume;

    @Expose
    @SerializedName("total_volume")
    private String totalVolume;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRemainVolume() {
        return remainVolume;
    }

    public void setRemainVolume(String remainVolume) {
        this.remainVolume = remainVolume;
    }

    public String getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(String totalVolume) {
        this.totalVolume = totalVolume;
    }
}
