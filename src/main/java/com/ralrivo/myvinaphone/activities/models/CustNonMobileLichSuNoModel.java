/*
 * Gson model for a response holding an error code, a message and a list of per-period records.
 * Each record gives an account, a charged amount and a period, all as strings.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class CustNonMobileLichSuNoModel extends BaseModel {
    @Expose
    @SerializedName("error_code")
    private String errorCode;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Null when "result" is missing from the JSON; each element is an inner-class record.
     */
    @Expose
    @SerializedName("result")
    private ArrayList<CustNonMobileLichSuNoResult> result;

    /**
     * Inner (non-static) class, so creating one directly in Java code needs an enclosing
     * CustNonMobileLichSuNoModel.
     */
    public class CustNonMobileLichSuNoResult extends BaseModel {
        @Expose
        @SerializedName("ACCOUNT")
        private String account;

        /**
         * The amount stays a string, so any sum or formatting requires parsing it first.
         */
        @Expose
        @SerializedName("CHARGED")
        private String charged;
        @Expose
        @SerializedName("PERIOD")
        private String period;

        /**
         * Parameters are stored in order account, charged, period.
         */
        public CustNonMobileLichSuNoResult(String account, String charged, String period) {
            this.account = account;
            this.charged = charged;
            this.period = period;
        }

        /**
         * Leaves all three fields null, for Gson or setters to fill.
         */
        public CustNonMobileLichSuNoResult() {
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getCharged() {
            return charged;
        }

        public void setCharged(String charged) {
            this.charged = charged;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }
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

    public ArrayList<CustNonMobileLichSuNoResult> getResult() {
        return result;
    }

    public void setResult(ArrayList<CustNonMobileLichSuNoResult> result) {
        this.result = result;
    }

}
