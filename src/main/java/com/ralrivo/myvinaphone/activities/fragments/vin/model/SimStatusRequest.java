/*
 * Request body of imsi and authen. Without annotations, Gson uses the field names as JSON keys.
 */
package com.ralrivo.myvinaphone.activities.fragments.vin.model;

public class SimStatusRequest {
    private String imsi;
    private String authen;


    public SimStatusRequest(String imsi, String authen) {
        this.imsi = imsi;
        this.authen = authen;
    }
}
