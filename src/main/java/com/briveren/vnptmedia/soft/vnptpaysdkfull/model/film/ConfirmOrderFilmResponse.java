/*
 * One-field wrapper that Gson fills from the confirmOrderResponse object, holding its result key
 * as a ConfirmOrderFilmResult. The field is null when result is missing, so callers need to check
 * it before reading ticket codes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfirmOrderFilmResponse implements Serializable {
    @Expose
    @SerializedName("result")
    private ConfirmOrderFilmResult result;

    public ConfirmOrderFilmResponse() {
    }

    public ConfirmOrderFilmResponse(ConfirmOrderFilmResult result) {
        this.result = result;
    }

    public ConfirmOrderFilmResult getResult() {
        return result;
    }

    public void setResult(ConfirmOrderFilmResult result) {
        this.result = result;
    }

}
