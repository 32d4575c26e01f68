/*
 * Groups the request bodies that Gson turns into JSON objects for several calls. Each nested class
 * holds a session string, most add an msisdn, and InvoiceBySub carries account and type instead.
 * Every body is filled once through its constructor and has no getters or setters, so its values
 * are only read during serialization. The outer class has no fields of its own and only groups the
 * nested types.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class DashboardParamBody extends BaseModel {

    /**
     * Serializes to the keys session, account and type, and the constructor takes them in that
     * order, so swapping arguments sends values under the wrong keys.
     */
    public static class InvoiceBySub extends BaseModel {
        @SerializedName("session")
        @Expose
        private String session;
        @SerializedName("account")
        @Expose
        private String account;
        @SerializedName("type")
        @Expose
        private String type;

        public InvoiceBySub(String session, String account, String type) {
            this.session = session;
            this.account = account;
            this.type = type;
        }
    }

    /**
     * AccountBalancesBody, AccountBundleBody, AccountDataRemainBody, AccountInfoBody and
     * AccountSubscriberBody all produce the same two keys, session and msisdn, and differ only in
     * their type name.
     */
    public static class AccountBalancesBody extends BaseModel {
        @SerializedName("session")
        @Expose
        private String session;
        @SerializedName("msisdn")
        @Expose
        private String msisdn;

        public AccountBalancesBody(String session, String msisdn) {
            this.session = session;
            this.msisdn = msisdn;
        }
    }

    public static class AccountBundleBody extends BaseModel {
        @SerializedName("session")
        @Expose
        private String session;
        @SerializedName("msisdn")
        @Expose
        private String msisdn;

        public AccountBundleBody(String session, String msisdn) {
            this.session = session;
            this.msisdn = msisdn;
        }
    }

    public static class AccountDataRemainBody extends BaseModel {
        @SerializedName("session")
        @Expose
        private String session;
        @SerializedName("msisdn")
        @Expose
        private String msisdn;

        public AccountDataRemainBody(String session, String msisdn) {
            this.session = session;
            this.msisdn = msisdn;
        }
    }

    public static class AccountInfoBody extends BaseModel {
        @SerializedName("session")
        @Expose
        private String session;
        @SerializedName("msisdn")
        @Expose
        private String msisdn;

        public AccountInfoBody(String session, String msisdn) {
            this.session = session;
            this.msisdn = msisdn;
        }
    }

    /**
     * Carries session alone, so its JSON is a one-key object with no msisdn.
     */
    public static class AccountNoneMobileBody extends BaseModel {
        @SerializedName("session")
        @Expose
        private String session;

        /**
         * Under Gson's default settings a null session is left out of the JSON, which would give
         * an empty object.
         */
        public AccountNoneMobileBody(String session) {
            this.session = session;
        }
    }

    public static class AccountSubscriberBody extends BaseModel {
        @SerializedName("session")
        @Expose
        private String session;
        @SerializedName("msisdn")
        @Expose
        private String msisdn;

        public AccountSubscriberBody(String session, String msisdn) {
            this.session = session;
            this.msisdn = msisdn;
        }
    }
}
