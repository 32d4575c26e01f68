/*
 * Request body holding msisdn and session fixed at construction plus an optional prize_id; only
 * prize_id is renamed, so Gson writes the other two under their field names.
 */
package com.ralrivo.myvinaphone.activities.models.game;

import com.google.gson.annotations.SerializedName;

public class GameRequest {
    private String session;
    private String msisdn;

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }

    @SerializedName("prize_id")
    private String prizeId;

    public GameRequest(String msisdn, String session) {
        this.msisdn = msisdn;
        this.session = session;
    }

}
