/*
 * Carries a seat order request: a code, a type, a status and a group, plus a nested DataMovieInput
 * payload, each bound to its JSON key through Gson annotations. Java serialization of this object
 * also needs DataMovieInput to be serializable, since data is a non-transient field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeatOrderInput implements Serializable {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("group")
    @Expose
    private String group;
    @SerializedName("data")
    @Expose
    private DataMovieInput data;

    /**
     * Gson and callers that fill fields through setters use this constructor; until then the
     * strings and data stay null and the ints stay 0.
     */
    public SeatOrderInput(){

    }

    public SeatOrderInput(String code, int type, int status, String group, DataMovieInput data) {
        this.code = code;
        this.type = type;
        this.status = status;
        this.group = group;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public DataMovieInput getData() {
        return data;
    }

    public String getGroup() {
        return group;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataMovieInput data) {
        this.data = data;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
