/*
 * Builds a request body holding only a session string, set once through the constructor and never
 * changed.
 */
package com.ralrivo.myvinaphone.activities.models.game_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LuckyGiftReqModel {
    @SerializedName("session")
    @Expose
    private String session;

    public LuckyGiftReqModel(String session) {
        this.session = session;
    }
}
