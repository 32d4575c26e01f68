/*
 * Gson model holding the "msg", "result" and "prob" keys of a reply, with plain getters and
 * setters.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.SerializedName;

public class CompareFaceObject {
    public String getMsg() {
        return msg;
    }

    public float getProb() {
        return prob;
    }

    public String getResult() {
        return result;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setProb(float prob) {
        this.prob = prob;
    }

    public void setResult(String result) {
        this.result = result;
    }


    @SerializedName("msg")
    private String msg;
    /**
     * A primitive float, so a reply without "prob" reads as 0 and can't be told from a real score
     * of 0.
     */
    @SerializedName("prob")
    private float prob;
    @SerializedName("result")
    private String result;
}
