/*
 * Wraps a JSON reply for the FAQ list: an error code, a message and a list of FAQItemModel
 * entries. Gson fills the fields through the @SerializedName keys. Callers read the error code and
 * message first, then walk the result list. Both the code and the message stay Strings exactly as
 * sent.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class FAQResponse extends BaseModel  {

    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private ArrayList<FAQItemModel> result;

    /**
     * Stores the given list reference directly. Later changes the caller makes to that list show
     * through getResult.
     */
    public FAQResponse(String errorCode, String message, ArrayList<FAQItemModel> result) {
        this.errorCode = errorCode;
        this.message = message;
        this.result = result;
    }

    public FAQResponse() {
    }

    /**
     * @return The errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode The error_code
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return The result
     */
    public ArrayList<FAQItemModel> getResult() {
        return result;
    }

    /**
     * @param result The result
     */
    public void setResult(ArrayList<FAQItemModel> result) {
        this.result = result;
    }

    /**
     * One question-and-answer entry. It is an inner class, not a static nested one, so every
     * instance is tied to an enclosing FAQResponse. Code outside the class must create one with
     * response.new FAQItemModel(...).
     */
    public class FAQItemModel extends BaseModel {

        @SerializedName("ID")
        @Expose
        private String ID;
        @SerializedName("QUESTION")
        @Expose
        private String QUESTION;
        @SerializedName("ANSWER")
        @Expose
        private String ANSWER;
        @SerializedName("NAME")
        @Expose
        private String NAME;
        @SerializedName("RELATE_ID")
        @Expose
        private String RELATE_ID;

        public FAQItemModel(String ID, String QUESTION, String ANSWER, String NAME, String RELATE_ID) {
            this.ID = ID;
            this.QUESTION = QUESTION;
            this.ANSWER = ANSWER;
            this.NAME = NAME;
            this.RELATE_ID = RELATE_ID;
        }

        /**
         * No-argument constructor. It leaves all five fields null until Gson or the setters fill
         * them.
         */
        public FAQItemModel() {
        }

        /**
         * @return The ID
         */
        public String getID() {
            return ID;
        }

        /**
         * @param ID The ID
         */
        public void setID(String ID) {
            this.ID = ID;
        }

        /**
         * @return The QUESTION
         */
        public String getQUESTION() {
            return QUESTION;
        }

        /**
         * @param QUESTION The QUESTION
         */
        public void setQUESTION(String QUESTION) {
            this.QUESTION = QUESTION;
        }

        /**
         * @return The ANSWER
         */
        public String getANSWER() {
            return ANSWER;
        }

        /**
         * @param ANSWER The ANSWER
         */
        public void setANSWER(String ANSWER) {
            this.ANSWER = ANSWER;
        }

        /**
         * @return The NAME
         */
        public String getNAME() {
            return NAME;
        }

        /**
         * @param NAME The NAME
         */
        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        /**
         * @return The RELATE_ID
         */
        public String getRELATE_ID() {
            return RELATE_ID;
        }

        /**
         * @param RELATE_ID The RELATE_ID
         */
        public void setRELATE_ID(String RELATE_ID) {
            this.RELATE_ID = RELATE_ID;
        }

    }
}
