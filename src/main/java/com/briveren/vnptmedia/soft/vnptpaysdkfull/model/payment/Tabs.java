/*
 * Serializable tab entry of the kind held in the TABS list of InitResponse, with a label, a
 * payment type and a list of Input entries. Each is keyed identically for Gson and codehaus
 * Jackson.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class Tabs implements Serializable {
    @SerializedName("LABEL")
    @JsonProperty("LABEL")
    private String label;
    /**
     * INPUT is a JSON array; each element is mapped to an Input object, and getInput returns the
     * list by reference.
     */
    @JsonProperty("INPUT")
    @SerializedName("INPUT")
    private List<Input> input;
    @SerializedName("PAYMENT_TYPE")
    @JsonProperty("PAYMENT_TYPE")
    private String paymentType;

    public List<Input> getInput() {
        return input;
    }

    public String getLabel() {
        return label;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setInput(List<Input> input) {
        this.input = input;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
