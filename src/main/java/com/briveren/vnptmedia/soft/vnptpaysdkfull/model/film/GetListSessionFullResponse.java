/*
 * Models the outer envelope of a session-listing reply: an error code and description, a secure
 * code, and the nested GetListSessionCombineResponse that holds the session list. Gson fills each
 * field from the JSON key named in its annotation. The getters hand back the stored references as
 * they are.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetListSessionFullResponse implements Serializable {

    /**
     * Kept as a String, so any check against an expected code must compare text, not numbers.
     */
    @SerializedName("errorCode")
    @Expose
    private String errorCode;

    @SerializedName("errorDescription")
    @Expose
    private String errorDescription;

    @SerializedName("secureCode")
    @Expose
    private String secureCode;

    /**
     * The JSON key matches the nested type's name. When the reply omits it this stays null, so
     * check it before calling getResult on it.
     */
    @SerializedName("getListSessionCombineResponse")
    @Expose
    private GetListSessionCombineResponse getListSessionCombineResponse;

    public GetListSessionFullResponse() {
    }

    public GetListSessionFullResponse(String errorCode, String errorDescription, String secureCode, GetListSessionCombineResponse getListSessionCombineResponse) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.secureCode = secureCode;
        this.getListSessionCombineResponse = getListSessionCombineResponse;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * The doubled "getGet" prefix comes from the property name getListSessionCombineResponse.
     */
    public GetListSessionCombineResponse getGetListSessionCombineResponse() {
        return getListSessionCombineResponse;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setGetListSessionCombineResponse(GetListSessionCombineResponse getListSessionCombineResponse) {
        this.getListSessionCombineResponse = getListSessionCombineResponse;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
