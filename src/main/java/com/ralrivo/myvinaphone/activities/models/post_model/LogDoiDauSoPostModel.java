/*
 * Holds seven string fields that Gson writes under action, customer_id, end_date, input, msisdn,
 * out_put and start_date, and unlike most of these models it has no session field. Each setter is
 * a plain assignment, so any value, including null or empty, is kept as given; under default Gson
 * settings null ones are omitted, while empty strings are written as "".
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class LogDoiDauSoPostModel extends BaseModel {
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("input")
    @Expose
    private String input;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("out_put")
    @Expose
    private String outPut;
    @SerializedName("start_date")
    @Expose
    private String startDate;

    public void setAction(String action) {
        this.action = action;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOutPut(String outPut) {
        this.outPut = outPut;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
