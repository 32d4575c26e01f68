/*
 * Parses a reply that pairs a status (error_code, message) with details of one pack: family_id,
 * msisdn, package_name, package_remain, package_volume, type, and a "fiber" array of account
 * entries. Every scalar is kept as a string and only read through getters. Values such as
 * package_remain and package_volume therefore stay text, and no arithmetic is done on them here.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class FamilyMasterPackDetailModel extends BaseModel {
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("family_id")
    @Expose
    private String familyId;
    /**
     * Null when the reply has no fiber key and an empty list when it sends []; each element
     * becomes a FamilyMasterPackageFiberModel.
     */
    @SerializedName("fiber")
    @Expose
    private ArrayList<FamilyMasterPackageFiberModel> fiber;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("package_name")
    @Expose
    private String packageName;
    @SerializedName("package_remain")
    @Expose
    private String packageRemain;
    @SerializedName("package_volume")
    @Expose
    private String packageVolume;
    /**
     * type is a free string, and nothing here restricts it to a set of values.
     */
    @SerializedName("type")
    @Expose
    private String type;

    public String getErrorCode() {
        return errorCode;
    }

    public String getFamilyId() {
        return familyId;
    }

    public ArrayList<FamilyMasterPackageFiberModel> getFiber() {
        return fiber;
    }

    public String getMessage() {
        return message;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageRemain() {
        return packageRemain;
    }

    public String getPackageVolume() {
        return packageVolume;
    }

    public String getType() {
        return type;
    }

    /**
     * Element of the fiber array, holding the strings acc_add and account mapped to accAdd and
     * account, with getters only.
     */
    public static class FamilyMasterPackageFiberModel extends BaseModel {
        @SerializedName("acc_add")
        @Expose
        private String accAdd;
        @SerializedName("account")
        @Expose
        private String account;

        public String getAccAdd() {
            return accAdd;
        }

        public String getAccount() {
            return account;
        }
    }
}
