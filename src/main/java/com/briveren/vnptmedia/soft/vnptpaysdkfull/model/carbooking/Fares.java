/*
 * Holds three fare amounts, original, operator_discount and vexere_discount, as boxed Integers
 * mapped by Jackson, plus a catch-all map. While reading, Jackson routes any other key into
 * setAdditionalProperty. While writing, getAdditionalProperties emits those entries again as flat
 * keys, so extra fare fields are kept and passed on.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;

/**
 * Sets the output order of the three named keys; the any-getter entries are not part of this list.
 */
@JsonPropertyOrder({
        "original",
        "operator_discount",
        "vexere_discount"
})
public class Fares implements Serializable {

    @JsonProperty("original")
    private Integer original;
    @JsonProperty("operator_discount")
    private Integer operatorDiscount;
    @JsonProperty("vexere_discount")
    private Integer vexereDiscount;
    // Excluded from direct mapping so its contents appear as top-level keys rather than under an
    // additionalProperties key.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("operator_discount")
    public Integer getOperatorDiscount() {
        return operatorDiscount;
    }

    @JsonProperty("original")
    public Integer getOriginal() {
        return original;
    }

    @JsonProperty("vexere_discount")
    public Integer getVexereDiscount() {
        return vexereDiscount;
    }

    // A repeated key overwrites its earlier value; the getter above hands out this same map, not a
    // copy.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("operator_discount")
    public void setOperatorDiscount(Integer operatorDiscount) {
        this.operatorDiscount = operatorDiscount;
    }

    @JsonProperty("original")
    public void setOriginal(Integer original) {
        this.original = original;
    }

    @JsonProperty("vexere_discount")
    public void setVexereDiscount(Integer vexereDiscount) {
        this.vexereDiscount = vexereDiscount;
    }

    @Override
    public String toString() {
        return "Fares{" +
                "original=" + original +
                ", operatorDiscount=" + operatorDiscount +
                ", vexereDiscount=" + vexereDiscount +
                ", additionalProperties=" + additionalProperties +
                '}';
    }
}
