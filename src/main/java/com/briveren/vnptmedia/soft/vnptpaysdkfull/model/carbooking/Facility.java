/*
 * Pairs a facility name with a remark text, mapped to the JSON keys name and remark by Jackson
 * @JsonProperty on both fields and accessors; nothing is validated or derived.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Facility implements Serializable {

    @JsonProperty("name")
    private String name;
    @JsonProperty("remark")
    private String remark;

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("remark")
    public String getRemark() {
        return remark;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("remark")
    public void setRemark(String remark) {
        this.remark = remark;
    }

}
