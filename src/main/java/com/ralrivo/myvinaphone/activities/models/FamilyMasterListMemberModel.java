/*
 * Maps the JSON reply that lists the members of a family group. It carries an error code, a
 * message, the subscriber number, the family and package ids, the member count and a list of
 * ListMemberDetailModel rows. Each row gives one member's number with its data and call volumes.
 * Every value arrives as a String, so any arithmetic on counts or volumes needs parsing by the
 * caller.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class FamilyMasterListMemberModel extends BaseModel {

    @SerializedName("error_code")
    @Expose
    private String errorCode;
    /**
     * The JSON key is plural ("total_members") but the field and accessors are singular. It is a
     * String, so comparing it with getMembers().size() needs Integer.parseInt, which throws on
     * non-numeric text.
     */
    @SerializedName("total_members")
    @Expose
    private String totalMember;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("family_id")
    @Expose
    private String familyId;
    @SerializedName("package_id")
    @Expose
    private String packageId;
    @SerializedName("members")
    @Expose
    private ArrayList<ListMemberDetailModel> members;

    public ArrayList<ListMemberDetailModel> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<ListMemberDetailModel> members) {
        this.members = members;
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


    public String getPackageId() {
        return packageId;
    }

    /**
     * @param packageId The package_id
     */
    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getTotalMember() {
        return totalMember;
    }

    public void setTotalMember(String totalMember) {
        this.totalMember = totalMember;
    }

    /**
     * One member row. As a non-static inner class, each instance is bound to an enclosing
     * FamilyMasterListMemberModel.
     */
    public class ListMemberDetailModel extends BaseModel {

        @SerializedName("member")
        @Expose
        private String member;

        @SerializedName("remain_volume")
        private String memberRemain;
        /**
         * The JSON names and field names cross over. "remain_volume" goes to memberRemain and
         * "total_volume" to memberVolume, so getMemberVolume returns the total and getMemberRemain
         * the remainder.
         */
        @SerializedName("total_volume")
        private String memberVolume;

        /**
         * The call volumes follow the same pattern. "total_volume_call" goes to memberVolumeCall
         * and "remain_volume_call" to memberRemainCall.
         */
        @SerializedName("total_volume_call")
        private String memberVolumeCall;
        @SerializedName("remain_volume_call")
        private String memberRemainCall;

        public String getMemberVolumeCall() {
            return memberVolumeCall;
        }

        public void setMemberVolumeCall(String memberVolumeCall) {
            this.memberVolumeCall = memberVolumeCall;
        }

        public String getMemberRemainCall() {
            return memberRemainCall;
        }

        public void setMemberRemainCall(String memberRemainCall) {
            this.memberRemainCall = memberRemainCall;
        }

        public String getMemberVolume() {
            return memberVolume;
        }

        public void setMemberVolume(String memberVolume) {
            this.memberVolume = memberVolume;
        }

        public String getMemberRemain() {
            return memberRemain;
        }

        public void setMemberRemain(String memberRemain) {
            this.memberRemain = memberRemain;
        }

        public String getMember() {
            return member;
        }

        public void setMember(String member) {
            this.member = member;
        }
    }


}
