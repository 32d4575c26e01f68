package com.ralrivo.myvinaphone.activities.fragments.game.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Game reply whose "result" is a list (the lucky-money history of myvnpt_lixi_hist). The element
 * type comes from the call's generic type, so Gson decodes each entry as T.
 */
public class ResultGameResponse<T> {
    @Expose
    @SerializedName("error_code")
    private String errorCode;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("result")
    private List<T> result;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getResult() {
        return result;
    }
}
