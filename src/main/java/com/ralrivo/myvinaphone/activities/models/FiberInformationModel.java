/*
 * Parses a reply whose fiber_informations key holds an array of records. Each record has account,
 * address, ccbs_provice_code, contact, full_name and identity as strings. The outer class only
 * exposes that list and each record only exposes getters, so data moves one way, from the JSON to
 * its readers.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class FiberInformationModel extends BaseModel {
    /**
     * Null if the key is missing; an empty array yields an empty list.
     */
    @SerializedName("fiber_informations")
    @Expose
    private ArrayList<FiberInformation> fiberInformations;

    public ArrayList<FiberInformation> getFiberInformations() {
        return fiberInformations;
    }

    public static class FiberInformation extends BaseModel {
        @SerializedName("account")
        @Expose
        private String account;
        @SerializedName("address")
        @Expose
        private String address;
        /**
         * The field and its getter keep the key's spelling, ccbsProviceCode.
         */
        @SerializedName("ccbs_provice_code")
        @Expose
        private String ccbsProviceCode;
        @SerializedName("contact")
        @Expose
        private String contact;
        @SerializedName("full_name")
        @Expose
        private String fullName;
        @SerializedName("identity")
        @Expose
        private String identity;

        public String getAccount() {
            return account;
        }

        public String getAddress() {
            return address;
        }

        public String getCcbsProviceCode() {
            return ccbsProviceCode;
        }

        public String getContact() {
            return contact;
        }

        public String getFullName() {
            return fullName;
        }

        public String getIdentity() {
            return identity;
        }
    }
}
