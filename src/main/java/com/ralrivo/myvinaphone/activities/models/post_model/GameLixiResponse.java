/*
 * Gson target for a response with an error code, a message, a nested result object, an award time,
 * a turn count and a hash. Unlike most models here it has no superclass besides Object; only the
 * implicit constructor exists, so fields missing from the JSON stay null.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GameLixiResponse {
    @Expose
    @SerializedName("error_code")
    private String errorCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * The nested JSON object is read into a GameLixiResult; a missing key or a JSON null leaves
     * this field null, so callers must check before reading its members.
     */
    @Expose
    @SerializedName("result")
    private GameLixiResult result;
    /**
     * time_award is kept as raw text; no date parsing happens here.
     */
    @Expose
    @SerializedName("time_award")
    private String timeAward;
    /**
     * turn_count is a String, so a JSON number such as 3 is stored as the text "3" and needs
     * parsing before any arithmetic.
     */
    @Expose
    @SerializedName("turn_count")
    private String turnCount;
    /**
     * hash is stored exactly as received; this class does not compute or compare it.
     */
    @Expose
    @SerializedName("hash")
    private String hash;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public GameLixiResult getResult() {
        return result;
    }

    public void setResult(GameLixiResult result) {
        this.result = result;
    }

    public String getTimeAward() {
        return timeAward;
    }

    public void setTimeAward(String timeAward) {
        this.timeAward = timeAward;
    }

    public String getTurnCount() {
        return turnCount;
    }

    public void setTurnCount(String turnCount) {
        this.turnCount = turnCount;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
