/*
 * Holds one tab's data as read by Jackson 1.x: the @JsonProperty annotations bind the upper-case
 * keys INPUT, LABEL and PAYMENT_TYPE to these fields, and the getters and setters only pass values
 * through.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class Tabs implements Serializable {

    @JsonProperty("INPUT")
    private List<Input> input = null;
    @JsonProperty("LABEL")
    private String label;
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
