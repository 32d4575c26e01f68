/*
 * Gson model for a response made of an error code and a list of id/content pairs. Each pair is
 * held in the inner DoiTuongResultModel.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class DoiTuongModel extends BaseModel {
    @Expose
    @SerializedName("error_code")
    private String errorCode;

    /**
     * Null when "result" is absent from the JSON.
     */
    @Expose
    @SerializedName("result")
    private ArrayList<DoiTuongResultModel> result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public ArrayList<DoiTuongResultModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<DoiTuongResultModel> result) {
        this.result = result;
    }

    public class DoiTuongResultModel extends BaseModel {
        /**
         * The Java name id comes from the key "ID_CUSTOMER_USE".
         */
        @Expose
        @SerializedName("ID_CUSTOMER_USE")
        private String id;

        /**
         * The Java name name comes from the key "CONTENT", not from a key called name.
         */
        @Expose
        @SerializedName("CONTENT")
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
