/*
 * Models a response carrying error_code, message and a result array of items, each with ISDN,
 * CONTENT, ANSWER and STATUS strings. Both classes offer an empty constructor, which leaves every
 * field null for Gson or setters to fill, and a full constructor that sets all fields at once.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class MyAskModel extends BaseModel {

    @Expose
    @SerializedName("error_code")
    private String errorCode;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("result")
    private ArrayList<MyAskItemModel> result;

    public MyAskModel() {
    }

    public MyAskModel(String errorCode, String message, ArrayList<MyAskItemModel> result) {
        this.errorCode = errorCode;
        this.message = message;
        this.result = result;
    }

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

    /**
     * Returns the stored list, not a copy.
     */
    public ArrayList<MyAskItemModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<MyAskItemModel> result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so the full constructor must be called through an enclosing model,
     * as model.new MyAskItemModel(isdn, content, answer, status).
     */
    public class MyAskItemModel extends BaseModel {
        /**
         * Java fields keep the upper-case spelling of their JSON keys and the accessors follow it,
         * so renaming a field means renaming its accessors too, but not the key.
         */
        @Expose
        @SerializedName("ISDN")
        private String ISDN;
        @Expose
        @SerializedName("CONTENT")
        private String CONTENT;
        @Expose
        @SerializedName("ANSWER")
        private String ANSWER;
        @Expose
        @SerializedName("STATUS")
        private String STATUS;

        public MyAskItemModel() {
        }

        /**
         * Arguments are stored in the order ISDN, CONTENT, ANSWER, STATUS; since all four are
         * strings, swapping two still compiles.
         */
        public MyAskItemModel(String ISDN, String CONTENT, String ANSWER, String STATUS) {
            this.ISDN = ISDN;
            this.CONTENT = CONTENT;
            this.ANSWER = ANSWER;
            this.STATUS = STATUS;
        }

        public String getISDN() {
            return ISDN;
        }

        public void setISDN(String ISDN) {
            this.ISDN = ISDN;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getANSWER() {
            return ANSWER;
        }

        public void setANSWER(String ANSWER) {
            this.ANSWER = ANSWER;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }
    }
}
