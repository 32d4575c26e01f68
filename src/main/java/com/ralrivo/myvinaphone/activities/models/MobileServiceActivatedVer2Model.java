/*
 * Models a response with the same error_code, message and result envelope as
 * MobileServiceActivatedModel, except that each list entry is an object with code and name keys
 * rather than a bare string, and the result gains a fifth list under the key digilife. Gson builds
 * one MobileServiceActivatedDetail per array element; the classes hold no logic beyond accessors.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class MobileServiceActivatedVer2Model extends BaseModel {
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
     * Distinct from the class of the same name nested in MobileServiceActivatedModel; code that
     * uses both must qualify the name with its outer class.
     */
    public class MobileServiceActivatedResult extends BaseModel {
        @Expose
        @SerializedName("kmcb")
        private ArrayList<MobileServiceActivatedDetail> listKMCB;

        /**
         * Held in its own list; nothing here merges it with the other four, so a caller that shows
         * every entry must read all five getters.
         */
        @Expose
        @SerializedName("digilife")
        private ArrayList<MobileServiceActivatedDetail> listDIGILIFE;

        @Expose
        @SerializedName("data")
        private ArrayList<MobileServiceActivatedDetail> listData;

        @Expose
        @SerializedName("data_kmcb")
        private ArrayList<MobileServiceActivatedDetail> listDataKMCB;

        @Expose
        @SerializedName("vas")
        private ArrayList<MobileServiceActivatedDetail> listVAS;

        /**
         * Getters return the stored lists themselves, so a caller that edits one changes this
         * result; any of them is null when the response lacks its key.
         */
        public ArrayList<MobileServiceActivatedDetail> getListDIGILIFE() {
            return listDIGILIFE;
        }

        public void setListDIGILIFE(ArrayList<MobileServiceActivatedDetail> listDIGILIFE) {
            this.listDIGILIFE = listDIGILIFE;
        }

        public ArrayList<MobileServiceActivatedDetail> getListKMCB() {
            return listKMCB;
        }

        public void setListKMCB(ArrayList<MobileServiceActivatedDetail> listKMCB) {
            this.listKMCB = listKMCB;
        }

        public ArrayList<MobileServiceActivatedDetail> getListData() {
            return listData;
        }

        public void setListData(ArrayList<MobileServiceActivatedDetail> listData) {
            this.listData = listData;
        }

        public ArrayList<MobileServiceActivatedDetail> getListDataKMCB() {
            return listDataKMCB;
        }

        public void setListDataKMCB(ArrayList<MobileServiceActivatedDetail> listDataKMCB) {
            this.listDataKMCB = listDataKMCB;
        }

        public ArrayList<MobileServiceActivatedDetail> getListVAS() {
            return listVAS;
        }

        public void setListVAS(ArrayList<MobileServiceActivatedDetail> listVAS) {
            this.listVAS = listVAS;
        }
    }

    /**
     * Non-static inner class holding one list entry: code and name are read as strings from keys
     * of the same names, and a missing key leaves the field null.
     */
    public class MobileServiceActivatedDetail extends BaseModel {
        @Expose
        @SerializedName("code")
        private String code;

        @Expose
        @SerializedName("name")
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
