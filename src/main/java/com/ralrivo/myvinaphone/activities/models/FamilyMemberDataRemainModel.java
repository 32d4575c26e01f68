/*
 * Maps the JSON reply about one family member's usage. It holds the error code, message,
 * subscriber number, family id and master number, plus total and remaining volumes for data and
 * for calls. Gson fills every field through its @SerializedName key. All values stay Strings, so
 * the caller parses them before comparing or showing percentages. For example, a total of "100"
 * and a remainder of "25" must become 25/100 after parsing.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class FamilyMemberDataRemainModel extends BaseModel {

    @SerializedName("error_code")
    @Expose
    private String errorCode;

    /**
     * The call volumes come as a separate total and remainder pair next to the data pair below.
     * Each pair can be absent on its own and then reads as null.
     */
    @SerializedName("total_volume_call")
    @Expose
    private String totalVolumeCall;
    @SerializedName("remain_volume_call")
    @Expose
    private String remainVolumeCall;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("family_id")
    @Expose
    private String familyId;
    @SerializedName("total_volume")
    @Expose
    private String totalVolume;
    @SerializedName("remain_volume")
    @Expose
    private String remainVolume;
    /**
     * The JSON key is "master", but the field and accessors use masterAccount. The field name does
     * not follow the key.
     */
    @SerializedName("master")
    @Expose
    private String masterAccount;

    public String getTotalVolumeCall() {
        return totalVolumeCall;
    }

    public void setTotalVolumeCall(String totalVolumeCall) {
        this.totalVolumeCall = totalVolumeCall;
    }

    public String getRemainVolumeCall() {
        return remainVolumeCall;
    }

    public void setRemainVolumeCall(String remainVolumeCall) {
        this.remainVolumeCall = remainVolumeCall;
    }

    /**
     * @return The errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode The error_code
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return The msisdn
     */
    public String getMsisdn() {
        return msisdn;
    }

    /**
     * @param msisdn The msisdn
     */
    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    /**
     * @return The familyId
     */
    public String getFamilyId() {
        return familyId;
    }

    /**
     * @param familyId The family_id
     */
    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    /**
     * @return The masterAccount
     */
    public String getMasterAccount() {
        return masterAccount;
    }

    /**
     * @param masterAccount The master
     */
    public void setMasterAccount(String masterAccount) {
        this.masterAccount = masterAccount;
    }

    /**
     * @return The totalVolume
     */
    public String getTotalVolume() {
        return totalVolume;
    }

    /**
     * @param totalVolume The total_volume
     */
    public void setTotalVolume(String totalVolume) {
        this.totalVolume = totalVolume;
    }

    /**
     * @return The remainVolume
     */
    public String getRemainVolume() {
        return remainVolume;
    }

    /**
     * @param remainVolume The remain_volume
     */
    public void setRemainVolume(String remainVolume) {
        this.remainVolume = remainVolume;
    }


}
