/*
 * Wraps the single SeatResult found under the JSON key "result" of a seat reply.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetSeatDataResponse implements Serializable {

    /**
     * A single object, not a list, and null when the key is absent.
     */
    @SerializedName("result")
    @Expose
    private SeatResult result;

    public GetSeatDataResponse() {
    }

    public GetSeatDataResponse(SeatResult result) {
        this.result = result;
    }

    public SeatResult getResult() {
        return result;
    }

    public void setResult(SeatResult result) {
        this.result = result;
    }
}
