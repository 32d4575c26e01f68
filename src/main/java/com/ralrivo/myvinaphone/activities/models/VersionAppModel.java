/*
 * Gson-mapped response that carries error_code and a "result" object decoded into
 * VersionAppDetailModel. That object holds ANDROID_VERSION, IOS_VERSION and one more text value,
 * all as strings. getResult is null when the response has no "result" key.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class VersionAppModel extends BaseModel{

    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("result")
    @Expose
    private VersionAppDetailModel result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public VersionAppDetailModel getResult() {
        return result;
    }

    public void setResult(VersionAppDetailModel result) {
        this.result = result;
    }

    /**
     * Non-static inner class. Outside construction requires outer.new VersionAppDetailModel().
     */
    public class VersionAppDetailModel extends BaseModel{
        @SerializedName("ANDROID_VERSION")
        @Expose
        private String androidVersion;
        @SerializedName("IOS_VERSION")
        @Expose
        private String iosVersion;
        /**
         * The field name myVnptIntro differs from its key MYVNPT_INTRODUCTION; only the annotation
         * links them.
         */
        @SerializedName("MYVNPT_INTRODUCTION")
        @Expose
        private String myVnptIntro;

        public String getAndroidVersion() {
            return androidVersion;
        }

        public void setAndroidVersion(String androidVersion) {
            this.androidVersion = androidVersion;
        }

        public String getIosVersion() {
            return iosVersion;
        }

        public void setIosVersion(String iosVersion) {
            this.iosVersion = iosVersion;
        }

        public String getMyVnptIntro() {
            return myVnptIntro;
        }

        public void setMyVnptIntro(String myVnptIntro) {
            this.myVnptIntro = myVnptIntro;
        }
    }
}
