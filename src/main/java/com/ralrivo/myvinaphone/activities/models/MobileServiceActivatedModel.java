/*
 * Models a response whose result object groups plain strings into four lists under the keys kmcb,
 * data, data_kmcb and vas, next to error_code and message. Gson fills the outer class and then the
 * nested MobileServiceActivatedResult; each list is null when its key is absent and empty when the
 * array is empty.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class MobileServiceActivatedModel extends BaseModel {
    @Expose
    @SerializedName("error_code")
    private String errorCode;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("result")
    private MobileServiceActivatedResult result;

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

    public MobileServiceActivatedResult getResult() {
        return result;
    }

    public void setResult(MobileServiceActivatedResult result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so outside code builds it through an enclosing instance, as
     * outer.new MobileServiceActivatedResult(). It shares its simple name with the result class
     * nested in MobileServiceActivatedVer2Model, but the two are different types and cannot be
     * assigned to each other.
     */
    public class MobileServiceActivatedResult extends BaseModel {
        @Expose
        @SerializedName("kmcb")
        private ArrayList<String> listKMCB;

        @Expose
        @SerializedName("data")
        private ArrayList<String> listData;

        @Expose
        @SerializedName("data_kmcb")
        private ArrayList<String> listDataKMCB;

        @Expose
        @SerializedName("vas")
        private ArrayList<String> listVAS;

        /**
         * Returns the live list, not a copy.
         */
        public ArrayList<String> getListKMCB() {
            return listKMCB;
        }

        public void setListKMCB(ArrayList<String> listKMCB) {
            this.listKMCB = listKMCB;
        }

        public ArrayList<String> getListData() {
            return listData;
        }

        public void setListData(ArrayList<String> listData) {
            this.listData = listData;
        }

        public ArrayList<String> getListDataKMCB() {
            return listDataKMCB;
        }

        public void setListDataKMCB(ArrayList<String> listDataKMCB) {
            this.listDataKMCB = listDataKMCB;
        }

        public ArrayList<String> getListVAS() {
            return listVAS;
        }

        public void setListVAS(ArrayList<String> listVAS) {
            this.listVAS = listVAS;
        }
    }
}
