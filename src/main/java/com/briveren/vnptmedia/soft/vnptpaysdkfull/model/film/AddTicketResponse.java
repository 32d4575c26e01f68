/*
 * Single-field wrapper that Gson fills from the addTicketResponse object, exposing its nested
 * result key as an AddTicketResult; the field is null when that key is absent.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddTicketResponse implements Serializable {

    @Expose
    @SerializedName("result")
    private AddTicketResult result;

    public AddTicketResponse() {
    }

    public AddTicketResponse(AddTicketResult result) {
        this.result = result;
    }

    public AddTicketResult getResult() {
        return result;
    }

    public void setResult(AddTicketResult result) {
        this.result = result;
    }
}
