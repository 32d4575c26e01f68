/*
 * Gson model for a response that carries an error code, a message, an email, free-form content and
 * a list of question/answer items. Each JSON key is mapped explicitly with @SerializedName, so
 * renaming a Java field does not change the wire format. @Expose matters only when Gson is built
 * to skip fields without that annotation, and every field here carries it. Fields whose keys are
 * missing from the JSON stay null.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class AboutResponse extends BaseModel {
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Read from the "content" key; it is independent of the result list and of the other fields.
     */
    @Expose
    @SerializedName("content")
    private String content;

    /**
     * One entry of the result list. It is an inner (non-static) class, so creating one in Java
     * code needs an enclosing AboutResponse instance.
     */
    public class AboutItemModel extends BaseModel {
        @Expose
        @SerializedName("ID")
        private String ID;

        @Expose
        @SerializedName("QUESTION")
        private String QUESTION;

        @Expose
        @SerializedName("ANSWER")
        private String ANSWER;

        @Expose
        @SerializedName("NAME")
        private String NAME;

        /**
         * Read from the "RELATE_ID" key as a string, like every other field of the item.
         */
        @Expose
        @SerializedName("RELATE_ID")
        private String RELATE_ID;

        /**
         * Leaves all five fields null for Gson or setters to fill.
         */
        public AboutItemModel() {
            super();
        }

        /**
         * Arguments are stored in order ID, QUESTION, ANSWER, NAME, RELATE_ID.
         */
        public AboutItemModel(String ID, String QUESTION, String ANSWER, String NAME, String RELATE_ID) {
            this.ID = ID;
            this.QUESTION = QUESTION;
            this.ANSWER = ANSWER;
            this.NAME = NAME;
            this.RELATE_ID = RELATE_ID;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getQUESTION() {
            return QUESTION;
        }

        public void setQUESTION(String QUESTION) {
            this.QUESTION = QUESTION;
        }

        public String getANSWER() {
            return ANSWER;
        }

        public void setANSWER(String ANSWER) {
            this.ANSWER = ANSWER;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getRELATE_ID() {
            return RELATE_ID;
        }

        public void setRELATE_ID(String RELATE_ID) {
            this.RELATE_ID = RELATE_ID;
        }
    }

    /**
     * The Java field is named mail but maps to the JSON key "email".
     */
    @Expose
    @SerializedName("email")
    private String mail;
    @Expose
    @SerializedName("error_code")
    private String errorCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null when the key is absent, and an empty list when the JSON holds an empty array; callers
     * need to handle both.
     */
    @Expose
    @SerializedName("result")
    private ArrayList<AboutItemModel> result;

    public AboutResponse() {
    }

    /**
     * Sets only errorCode, message and result, leaving mail and content null.
     */
    public AboutResponse(String errorCode, String message, ArrayList<AboutItemModel> result) {
        this.errorCode = errorCode;
        this.message = message;
        this.result = result;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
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

    public ArrayList<AboutItemModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<AboutItemModel> result) {
        this.result = result;
    }
}
