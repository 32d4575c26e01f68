/*
 * Groups request bodies as nested static classes, whose fields Gson writes under the JSON keys
 * named in @SerializedName. Each body that has fields carries a session string plus either an
 * account or an msisdn. These values are set once through the constructor, since no setters exist.
 * The outer class holds nothing, and five of the nested classes declare no fields of their own.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class PersonalParamRequest extends BaseModel {

    public static class FiberInformation extends BaseModel {
        @SerializedName("account")
        @Expose
        private String account;
        @SerializedName("session")
        @Expose
        private String session;

        /**
         * Arguments come session first and account second, the reverse of the field order; both
         * are String, so swapping them at a call site still compiles.
         */
        public FiberInformation(String session, String account) {
            this.session = session;
            this.account = account;
        }
    }

    /**
     * Declares no fields of its own, unlike the session-carrying bodies beside it.
     */
    public static class FiberServiceUsing extends BaseModel {
    }

    public static class MobileCarePlusRank extends BaseModel {
        @SerializedName("session")
        @Expose
        private String session;
        @SerializedName("msisdn")
        @Expose
        private String msisdn;

        /**
         * Takes session before msisdn; both are String, so a swapped call compiles and sends each
         * value under the other key.
         */
        public MobileCarePlusRank(String session, String msisdn) {
            this.session = session;
            this.msisdn = msisdn;
        }
    }

    public static class MobileHelpCarePlusRank extends BaseModel {
    }

    public static class MobilePackageBenefit extends BaseModel {
        @SerializedName("session")
        @Expose
        private String session;
        @SerializedName("msisdn")
        @Expose
        private String msisdn;

        public MobilePackageBenefit(String session, String msisdn) {
            this.session = session;
            this.msisdn = msisdn;
        }
    }

    public static class MobileServiceUsing extends BaseModel {
    }

    public static class MyTVServiceUsing extends BaseModel {
    }

    /**
     * Unlike FiberInformation, field order and constructor order agree here (session, then
     * account).
     */
    public static class MyTvInformation extends BaseModel {
        @SerializedName("session")
        @Expose
        private String session;
        @SerializedName("account")
        @Expose
        private String account;

        public MyTvInformation(String session, String account) {
            this.session = session;
            this.account = account;
        }
    }

    public static class PhoneInformation extends BaseModel {
        @SerializedName("session")
        @Expose
        private String session;
        @SerializedName("account")
        @Expose
        private String account;

        public PhoneInformation(String session, String account) {
            this.session = session;
            this.account = account;
        }
    }

    public static class PhoneServiceUsing extends BaseModel {
    }
}
