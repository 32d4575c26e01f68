/*
 * Holds an input string together with a result and a result type. All three map to JSON keys and
 * all are settable, so the object can be filled by code or by deserialization. Nothing links the
 * fields: setting inputString does not clear or recompute result or resultType.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class SerialSimCardObject extends BaseModel {
    @SerializedName("input_string")
    @Expose
    private String inputString;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("result_type")
    @Expose
    private String resultType;

    public String getInputString() {
        return inputString;
    }

    public void setInputString(String inputString) {
        this.inputString = inputString;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }
}
