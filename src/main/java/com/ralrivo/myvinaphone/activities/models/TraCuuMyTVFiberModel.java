/*
 * Gson-mapped lookup response. error_code comes with a "result" array of TraCuuItem entries, each
 * holding product line, account, email and contact strings read from upper-case keys. TraCuuItem
 * also has isCheckItem, which has no annotations and so is not tied to any response key. It is set
 * and read only through its accessors. The list from getResult is the stored one, so changes to an
 * item's isCheckItem persist in this model.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class TraCuuMyTVFiberModel extends BaseModel{

    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("result")
    @Expose
    private ArrayList<TraCuuItem> result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public ArrayList<TraCuuItem> getResult() {
        return result;
    }

    public void setResult(ArrayList<TraCuuItem> result) {
        this.result = result;
    }

    /**
     * Non-static inner class. Construction outside TraCuuMyTVFiberModel needs outer.new
     * TraCuuItem().
     */
    public class TraCuuItem extends BaseModel{

        @SerializedName("PRODUCT_LINE")
        @Expose
        private String productLine;
        @SerializedName("ACCOUNT")
        @Expose
        private String account;
        @SerializedName("EMAIL")
        @Expose
        private String email;
        @SerializedName("CONTACT")
        @Expose
        private String contact;

        private String isCheckItem;

        public String getIsCheckItem() {
            return isCheckItem;
        }

        public void setIsCheckItem(String isCheckItem) {
            this.isCheckItem = isCheckItem;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getProductLine() {
            return productLine;
        }

        public void setProductLine(String productLine) {
            this.productLine = productLine;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
