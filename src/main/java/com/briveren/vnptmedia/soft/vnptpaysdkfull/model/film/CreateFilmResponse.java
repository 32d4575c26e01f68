/*
 * Wrapper that Gson fills from a JSON object with one result key, read into a CreateOrderResult.
 * The field stays null when that key is absent and the no-arg constructor was used.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateFilmResponse implements Serializable {
    @Expose
    @SerializedName("result")
    private CreateOrderResult result;

    public CreateFilmResponse() {
    }

    public CreateFilmResponse(CreateOrderResult result) {
        this.result = result;
    }

    public CreateOrderResult getResult() {
        return result;
    }

    public void setResult(CreateOrderResult result) {
        this.result = result;
    }



}
