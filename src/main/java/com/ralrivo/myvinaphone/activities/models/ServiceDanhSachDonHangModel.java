/*
 * Models a reply of error_code plus a "result" array, where each element is an order record with
 * upper-case JSON keys such as CUSTOMER_ID, PRODUCT_NAME and TD1800_STATUS. Unlike the other list
 * replies here it has no message field, and Gson skips any key that has no matching field. Each
 * ServiceDanhSachDonHangItem holds one record's contact details, location ids, product and status,
 * all as Strings.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class ServiceDanhSachDonHangModel extends BaseModel {
    @Expose
    @SerializedName("error_code")
    private String errorCode;

    /**
     * Null when "result" is missing from the reply; callers must check before iterating.
     */
    @Expose
    @SerializedName("result")
    private ArrayList<ServiceDanhSachDonHangItem> result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public ArrayList<ServiceDanhSachDonHangItem> getResult() {
        return result;
    }

    public void setResult(ArrayList<ServiceDanhSachDonHangItem> result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so creating an item outside Gson needs an enclosing
     * ServiceDanhSachDonHangModel instance.
     */
    public class ServiceDanhSachDonHangItem extends BaseModel {
        @Expose
        @SerializedName("CUSTOMER_ID")
        private String customerId;

        @Expose
        @SerializedName("CONTACT_NAME")
        private String contactName;

        @Expose
        @SerializedName("CONTACT_NO")
        private String contactNumber;

        @Expose
        @SerializedName("EMAIL")
        private String email;

        /**
         * The key PROVINCE_ID fills proviceId, which callers read through getProviceId; this
         * spelling must be used in code.
         */
        @Expose
        @SerializedName("PROVINCE_ID")
        private String proviceId;

        @Expose
        @SerializedName("DISTRICT_ID")
        private String districtId;

        /**
         * The key ADDRESS fills the field addess, which callers reach through getAddess and
         * setAddess.
         */
        @Expose
        @SerializedName("ADDRESS")
        private String addess;

        @Expose
        @SerializedName("NOTE")
        private String note;

        @Expose
        @SerializedName("PRODUCT_NAME")
        private String productName;

        /**
         * TD1800_ID and TD1800_STATUS are stored as raw Strings; no status value is mapped or
         * checked in this class.
         */
        @Expose
        @SerializedName("TD1800_ID")
        private String td1800Id;

        @Expose
        @SerializedName("TD1800_STATUS")
        private String td1800Status;

        /**
         * CREATED_AT is kept as text exactly as sent, with no parsing into a date type.
         */
        @Expose
        @SerializedName("CREATED_AT")
        private String createdAt;

        @Expose
        @SerializedName("PRODUCT_LINE")
        private String productLine;

        /**
         * The accessors are not in field order; each pair touches only its own field.
         */
        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getProviceId() {
            return proviceId;
        }

        public void setProviceId(String proviceId) {
            this.proviceId = proviceId;
        }

        public String getDistrictId() {
            return districtId;
        }

        public void setDistrictId(String districtId) {
            this.districtId = districtId;
        }

        public String getAddess() {
            return addess;
        }

        public void setAddess(String addess) {
            this.addess = addess;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getTd1800Id() {
            return td1800Id;
        }

        public void setTd1800Id(String td1800Id) {
            this.td1800Id = td1800Id;
        }

        public String getTd1800Status() {
            return td1800Status;
        }

        public void setTd1800Status(String td1800Status) {
            this.td1800Status = td1800Status;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getProductLine() {
            return productLine;
        }

        public void setProductLine(String productLine) {
            this.productLine = productLine;
        }
    }
}
