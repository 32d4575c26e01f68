/*
 * Receives the JSON reply to a registration post. Gson fills the outer keys error_code, result,
 * reqJson and message, and reads result as a single object into the inner Result class. The other
 * two response models in this package use the same four outer keys, but here result must be a JSON
 * object; an array under that key makes Gson fail with a type mismatch instead of parsing. Keys
 * absent from the reply leave their fields null, and unknown keys are ignored.
 */
package com.ralrivo.myvinaphone.activities.models.lantoa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanToaRegisterResModel {
    /**
     * Held as text even if the JSON has a number, because Gson's String handling accepts numeric
     * tokens. Checks against it must therefore be string comparisons.
     */
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    /**
     * Stays null when the reply has no result key or it is JSON null, so check it before calling
     * the Result getters.
     */
    @SerializedName("result")
    @Expose
    private Result result;
    /**
     * Read as a plain string. If the reply nests an object or array under this key, Gson rejects
     * the whole reply.
     */
    @SerializedName("reqJson")
    @Expose
    private String reqJson;
    @SerializedName("message")
    @Expose
    private String message;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getReqJson() {
        return reqJson;
    }

    public void setReqJson(String reqJson) {
        this.reqJson = reqJson;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * This is a non-static inner class, so each instance belongs to an outer
     * LanToaRegisterResModel. Outside Gson it has to be created as outer.new Result(). It is a
     * different type from the Result classes of the other response models.
     */
    public class Result {

        /**
         * Keys are upper case and matched case-sensitively. The accessors use upper-case names
         * without underscores, and Gson ignores them because it binds fields.
         */
        @SerializedName("CUSTOMER_ID")
        @Expose
        private String customerId;
        @SerializedName("PRODUCT_NAME")
        @Expose
        private String productName;
        @SerializedName("CONTACT_NAME")
        @Expose
        private String contactName;
        @SerializedName("CONTACT_NO")
        @Expose
        private String contactNo;
        @SerializedName("EMAIL")
        @Expose
        private String email;
        @SerializedName("PROVINCE_ID")
        @Expose
        private String provinceId;
        @SerializedName("DISTRICT_ID")
        @Expose
        private String districtId;
        @SerializedName("ADDRESS")
        @Expose
        private String address;
        @SerializedName("NOTE")
        @Expose
        private String note;
        /**
         * Both TD1800 values arrive as strings, and this class interprets no status values.
         */
        @SerializedName("TD1800_ID")
        @Expose
        private String td1800Id;
        @SerializedName("TD1800_STATUS")
        @Expose
        private String td1800Status;
        /**
         * Kept as the raw string from the reply, so parsing and its format are left to the caller.
         */
        @SerializedName("CREATED_AT")
        @Expose
        private String createdAt;
        @SerializedName("PRODUCT_LINE")
        @Expose
        private String productLine;

        public String getCUSTOMERID() {
            return customerId;
        }

        public void setCUSTOMERID(String customerId) {
            this.customerId = customerId;
        }

        public String getPRODUCTNAME() {
            return productName;
        }

        public void setPRODUCTNAME(String productName) {
            this.productName = productName;
        }

        public String getCONTACTNAME() {
            return contactName;
        }

        public void setCONTACTNAME(String contactName) {
            this.contactName = contactName;
        }

        public String getCONTACTNO() {
            return contactNo;
        }

        public void setCONTACTNO(String contactNo) {
            this.contactNo = contactNo;
        }

        public String getEMAIL() {
            return email;
        }

        public void setEMAIL(String email) {
            this.email = email;
        }

        public String getPROVINCEID() {
            return provinceId;
        }

        public void setPROVINCEID(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getDISTRICTID() {
            return districtId;
        }

        public void setDISTRICTID(String districtId) {
            this.districtId = districtId;
        }

        public String getADDRESS() {
            return address;
        }

        public void setADDRESS(String address) {
            this.address = address;
        }

        public String getNOTE() {
            return note;
        }

        public void setNOTE(String note) {
            this.note = note;
        }

        public String getTD1800ID() {
            return td1800Id;
        }

        public void setTD1800ID(String td1800Id) {
            this.td1800Id = td1800Id;
        }

        public String getTD1800STATUS() {
            return td1800Status;
        }

        public void setTD1800STATUS(String td1800Status) {
            this.td1800Status = td1800Status;
        }

        public String getCREATEDAT() {
            return createdAt;
        }

        public void setCREATEDAT(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getPRODUCTLINE() {
            return productLine;
        }

        public void setPRODUCTLINE(String productLine) {
            this.productLine = productLine;
        }

    }
}
