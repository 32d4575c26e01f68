/*
 * Models a reply with error_code, message, customertype, idnumber and a "result" array whose
 * elements each hold a single MSISDN value, all filled by Gson through @SerializedName keys. The
 * accessors use camel case, as in getCustomerType and getIdNumber, while the fields and JSON keys
 * are lower case, so callers must use these accessor names. Any field whose key is missing from
 * the JSON stays null.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class SoSoHuuResponse extends BaseModel {

    @Expose
    @SerializedName("error_code")
    private String errorCode;

    @Expose
    @SerializedName("customertype")
    private String customertype;

    @Expose
    @SerializedName("idnumber")
    private String idnumber;

    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply has no "result" key, so callers must check before iterating.
     */
    @Expose
    @SerializedName("result")
    private ArrayList<SoSoHuuResult> results;

    public String getErrorCode() {
        return errorCode;
    }

    public void setCustomerType(String customertype) {
        this.customertype = customertype;
    }

    public String getCustomerType() {
        return customertype;
    }

    public void setIdNumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getIdNumber() {
        return idnumber;
    }


    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }


    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public ArrayList<SoSoHuuResult> getResults() {
        return results;
    }

    public void setResults(ArrayList<SoSoHuuResult> results) {
        this.results = results;
    }

    /**
     * A non-static inner class wrapping one upper-case "MSISDN" key; building one by hand needs an
     * enclosing SoSoHuuResponse instance.
     */
    public class SoSoHuuResult extends BaseModel {

        @Expose
        @SerializedName("MSISDN")
        private String MSISDN;

        public void setMSISDN(String MSISDN) {
            this.MSISDN = MSISDN;
        }

        public String getMSISDN() {
            return MSISDN;
        }

    }
}
