/*
 * Holds two fare amounts, discount and original, as boxed Integers bound to the same JSON keys by
 * Jackson; DepartureTime nests one under its fare key.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Fare implements Serializable {

    /**
     * Boxed, so a missing amount is null and must be checked before any arithmetic.
     */
    @JsonProperty("discount")
    private Integer discount;
    @JsonProperty("original")
    private Integer original;

    @JsonProperty("discount")
    public Integer getDiscount() {
        return discount;
    }

    @JsonProperty("original")
    public Integer getOriginal() {
        return original;
    }

    @JsonProperty("discount")
    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    @JsonProperty("original")
    public void setOriginal(Integer original) {
        this.original = original;
    }

}
