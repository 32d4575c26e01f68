/*
 * Decoded payment response with data, error code, error description, mer_chant_or_ider, response
 * code and token_refresh, all strings. Here data is a plain string, while
 * ThanhToanViPha01PayBillModel maps the same key to an object, so the two types are not
 * interchangeable for one response.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ThanhToanViPha01Model extends BaseModel {
    @SerializedName("data")
    @Expose
    private String data;
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("error_description")
    @Expose
    private String errorDescription;
    /**
     * The key spelling must match the JSON exactly; the field and getter keep the same split name.
     */
    @SerializedName("mer_chant_or_ider")
    @Expose
    private String merChantOrIder;
    @SerializedName("response_code")
    @Expose
    private String responseCode;
    @SerializedName("token_refresh")
    @Expose
    private String tokenRefresh;

    public String getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getMerChantOrIder() {
        return merChantOrIder;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }
}
