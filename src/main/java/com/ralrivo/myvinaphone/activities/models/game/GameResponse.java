/*
 * Base for game replies, mapping error_code and message as strings, so callers compare error codes
 * as text, not numbers.
 */
package com.ralrivo.myvinaphone.activities.models.game;

import com.google.gson.annotations.SerializedName;

public class GameResponse {
    @SerializedName("error_code")
    public String errorCode;
    @SerializedName("message")
    public String message;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
