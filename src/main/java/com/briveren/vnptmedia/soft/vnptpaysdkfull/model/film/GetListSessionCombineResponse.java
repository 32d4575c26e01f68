/*
 * Wraps the list found under the JSON key "result" of a session-listing reply, which is read or
 * replaced through one getter and setter pair.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetListSessionCombineResponse implements Serializable {

    /**
     * Starts null and stays null when the reply has no "result" key, so callers must check before
     * iterating. Java serialization of this object also needs SessionResult to be Serializable.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<SessionResult> result = null;

    public GetListSessionCombineResponse() {
    }

    public GetListSessionCombineResponse(ArrayList<SessionResult> result) {
        this.result = result;
    }

    public ArrayList<SessionResult> getResult() {
        return result;
    }

    public void setResult(ArrayList<SessionResult> result) {
        this.result = result;
    }
}
