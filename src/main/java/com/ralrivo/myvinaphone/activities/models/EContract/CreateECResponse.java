/*
 * Holds the reply to a create call: error_code and message as status, plus order_id and url. All
 * four are strings with getters only, and a key missing from the JSON leaves its field null.
 */
package com.ralrivo.myvinaphone.activities.models.EContract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateECResponse {
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The field keeps the key's underscore, so its getter is getOrder_id.
     */
    @SerializedName("order_id")
    @Expose
    private String order_id;
    @SerializedName("url")
    @Expose
    private String url;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getUrl() {
        return url;
    }
}
