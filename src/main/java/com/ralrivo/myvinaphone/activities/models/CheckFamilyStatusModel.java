/*
 * Gson model for a family-status response. It combines an error code and message, package info, a
 * fiber account block and a member list, each backed by its own inner model. Keys are bound with
 * @SerializedName, and any block whose key is missing stays null, so callers must check every
 * nested object before use.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class CheckFamilyStatusModel extends BaseModel {

    /**
     * One member of the "member" array, with type, master flag and subscriber number, all as
     * strings.
     */
    public class CheckFamilyStatusMemberModel extends BaseModel {

        @Expose
        @SerializedName("TYPE")
        private String type;
        /**
         * The master flag is kept as a string from "IS_MASTER", so callers compare its text rather
         * than a boolean.
         */
        @Expose
        @SerializedName("IS_MASTER")
        private String isMaster;
        @Expose
        @SerializedName("SUBSCRIBER_NUMBER")
        private String subscriberNumber;

        public String getIsMaster() {
            return isMaster;
        }

        public void setIsMaster(String isMaster) {
            this.isMaster = isMaster;
        }

        public String getSubscriberNumber() {
            return subscriberNumber;
        }

        public void setSubscriberNumber(String subscriberNumber) {
            this.subscriberNumber = subscriberNumber;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Account data read from the "fiber" object.
     */
    public class CheckFamilyFiberModel extends BaseModel {

        /**
         * The field and its accessors getAcount/setAcount are spelled without the second c, but
         * they bind to the JSON key "account".
         */
        @Expose
        @SerializedName("account")
        private String acount;
        @Expose
        @SerializedName("account_mytv")
        private String accountMyTV;
        @Expose
        @SerializedName("agent")
        private String agent;

        public String getAcount() {
            return acount;
        }

        public void setAcount(String acount) {
            this.acount = acount;
        }

        public String getAccountMyTV() {
            return accountMyTV;
        }

        public void setAccountMyTV(String accountMyTV) {
            this.accountMyTV = accountMyTV;
        }

        public String getAgent() {
            return agent;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }
    }

    /**
     * Package details read from the "package_info" object.
     */
    public class CheckFamilyPackageInfoModel extends BaseModel {
        @Expose
        @SerializedName("family_id")
        private String familyId;
        @Expose
        @SerializedName("package_id")
        private String packageId;
        @Expose
        @SerializedName("package_name")
        private String packageName;
        @Expose
        @SerializedName("pro_id")
        private String proId;
        /**
         * Start and end times stay as unparsed strings.
         */
        @Expose
        @SerializedName("time_end")
        private String timeEnd;
        @Expose
        @SerializedName("time_start")
        private String timeStart;

        public String getFamilyId() {
            return familyId;
        }

        public void setFamilyId(String familyId) {
            this.familyId = familyId;
        }

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public String getTimeEnd() {
            return timeEnd;
        }

        public void setTimeEnd(String timeEnd) {
            this.timeEnd = timeEnd;
        }

        public String getTimeStart() {
            return timeStart;
        }

        public void setTimeStart(String timeStart) {
            this.timeStart = timeStart;
        }
    }

    /**
     * Read from "error_code" as a string.
     */
    @Expose
    @SerializedName("error_code")
    private String errorCode;
    /**
     * The Java name familyPackageInfo binds to the "package_info" key.
     */
    @Expose
    @SerializedName("package_info")
    private CheckFamilyPackageInfoModel familyPackageInfo;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null when the response has no "fiber" block.
     */
    @Expose
    @SerializedName("fiber")
    private CheckFamilyFiberModel fiber;
    /**
     * The Java name listMember binds to the "member" key. It is null when that key is absent and
     * empty for an empty array.
     */
    @Expose
    @SerializedName("member")
    private ArrayList<CheckFamilyStatusMemberModel> listMember;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CheckFamilyFiberModel getFiber() {
        return fiber;
    }

    public void setFiber(CheckFamilyFiberModel fiber) {
        this.fiber = fiber;
    }

    public ArrayList<CheckFamilyStatusMemberModel> getListMember() {
        return listMember;
    }

    public void setListMember(ArrayList<CheckFamilyStatusMemberModel> listMember) {
        this.listMember = listMember;
    }

    public CheckFamilyPackageInfoModel getFamilyPackageInfo() {
        return familyPackageInfo;
    }

    public void setFamilyPackageInfo(CheckFamilyPackageInfoModel familyPackageInfo) {
        this.familyPackageInfo = familyPackageInfo;
    }
}
