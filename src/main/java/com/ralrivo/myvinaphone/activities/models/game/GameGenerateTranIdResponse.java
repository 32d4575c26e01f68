/*
 * Adds a transId string to the error_code and message mapped by GameResponse; it is null when the
 * reply lacks transId.
 */
package com.ralrivo.myvinaphone.activities.models.game;

import com.google.gson.annotations.SerializedName;

public class GameGenerateTranIdResponse extends GameResponse {
    @SerializedName("transId")
    private String transId;

    public String getTransId() {
        return transId;
    }
}
