/*
 * Result holder with an int code, a message and a nested Data of name, msisdn and id. It is built
 * through its constructors and exposes no getters.
 */
package com.ralrivo.myvinaphone.activities.fragments.vin.model;

import com.google.gson.annotations.SerializedName;

public class SimResult {
    @SerializedName("result")
    private int result;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;

    /**
     * The Integer argument is unboxed into the int field, so passing null throws
     * NullPointerException.
     */
    public SimResult(Integer integer, String message, Data data) {
        this.result = integer;
        this.message = message;
        this.data = data;
    }

    public static class Data {
        @SerializedName("name")
        public String name;
        @SerializedName("msisdn")
        public String msisdn;
        @SerializedName("id")
        public String id;

        public Data(String name, String msisdn, String id) {
            this.name = name;
            this.msisdn = msisdn;
            this.id = id;
        }
    }
}
