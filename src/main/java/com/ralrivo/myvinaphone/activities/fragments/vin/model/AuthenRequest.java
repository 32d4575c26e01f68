/*
 * Carries the four string values sent as a JSON object whose keys are authen, imei, imsi and
 * trans_id, which Gson maps from the annotated fields.
 */
package com.ralrivo.myvinaphone.activities.fragments.vin.model;

import com.google.gson.annotations.SerializedName;

public class AuthenRequest {

    @SerializedName("authen")
    public String authen;
    @SerializedName("imei")
    public String imei;
    @SerializedName("imsi")
    public String imsi;
    /**
     * The Java name differs from the wire key, so only the annotation sets the JSON key trans_id.
     */
    @SerializedName("trans_id")
    public String transId;

    public AuthenRequest(String authen, String imei, String imsi, String transId) {
        this.authen = authen;
        this.imei = imei;
        this.imsi = imsi;
        this.transId = transId;
    }

    @Override
    public String toString() {
        return "AuthenRequest{" +
                "authen='" + authen + '\'' +
                ", imei='" + imei + '\'' +
                ", imsi='" + imsi + '\'' +
                ", transId='" + transId + '\'' +
                '}';
    }
}
