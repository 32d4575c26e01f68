/*
 * Gson model for a card lookup response: an error code plus a single result object holding the
 * card's serial, face value, state, use date and expiration date. All values are kept as raw
 * strings, so no date or number parsing happens here.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class CardCodeInfoModel extends BaseModel {

    /**
     * Inner (non-static) class, so creating one in Java code needs an enclosing CardCodeInfoModel
     * instance.
     */
    public class CardCodeInfoResult extends BaseModel {
        @Expose
        @SerializedName("USE_DATE")
        private String useDate;
        @Expose
        @SerializedName("STATE")
        private String state;
        @Expose
        @SerializedName("FACE_VALUE")
        private String faceValue;
        @Expose
        @SerializedName("SERIAL")
        private String serial;
        /**
         * Kept as the server's string; comparing or formatting it needs parsing by the caller.
         */
        @Expose
        @SerializedName("EXPIRATION_DATE")
        private String expirationDate;

        public String getExpirationDate() {
            return expirationDate;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public String getUseDate() {
            return useDate;
        }

        public void setUseDate(String useDate) {
            this.useDate = useDate;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(String faceValue) {
            this.faceValue = faceValue;
        }

        public String getSerial() {
            return this.serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }
    }

    /**
     * Read from "error_code" as a string, not a number.
     */
    @Expose
    @SerializedName("error_code")
    private String errorCode;

    /**
     * A single object rather than a list; it stays null when the "result" key is missing, so check
     * it before reading card fields.
     */
    @Expose
    @SerializedName("result")
    private CardCodeInfoResult result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public CardCodeInfoResult getResult() {
        return result;
    }

    public void setResult(CardCodeInfoResult result) {
        this.result = result;
    }
}
