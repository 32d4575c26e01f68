/*
 * Builds the JSON body of a result query with three string keys (session, tinh_id and date), each
 * filled through a setter before Gson serializes it. Fields left unset stay null, and Gson's
 * default settings leave them out.
 */
package com.ralrivo.myvinaphone.activities.models.lantoa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanToaResultPostModel {


    @SerializedName("session")
    @Expose
    private String session;
    @SerializedName("tinh_id")
    @Expose
    private String tinhId;
    @SerializedName("date")
    @Expose
    private String date;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getTinhId() {
        return tinhId;
    }

    public void setTinhId(String tinhId) {
        this.tinhId = tinhId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
