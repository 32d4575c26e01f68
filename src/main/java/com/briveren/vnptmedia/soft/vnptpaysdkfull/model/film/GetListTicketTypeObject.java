/*
 * Wraps the list of ticket types under the JSON key "result" of a ticket-type reply, with one
 * getter and setter pair.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetListTicketTypeObject implements Serializable {

    /**
     * Null until set or filled by Gson, and left null when the reply has no "result" key. Each
     * element is a GetListTicketTypeResult.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<GetListTicketTypeResult> result = null;

    public GetListTicketTypeObject() {
    }

    public GetListTicketTypeObject(ArrayList<GetListTicketTypeResult> result) {
        this.result = result;
    }

    public ArrayList<GetListTicketTypeResult> getResult() {
        return result;
    }

    public void setResult(ArrayList<GetListTicketTypeResult> result) {
        this.result = result;
    }
}
