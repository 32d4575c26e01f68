/*
 * Models the reply to a film-list call as Gson reads it. errorCode, errorDescription and
 * secureCode sit at the top level, and the films arrive in a nested GetListFilmResult under the
 * key getListFilmResponse. Callers read the outcome fields first, then reach the films through
 * getListFilmResponse() and its result list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetListFilmResponse implements Serializable {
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
     * The JSON key and the field name both begin with "get". The field is null when the reply has
     * no such key.
     */
    @SerializedName("getListFilmResponse")
    @Expose
    private GetListFilmResult getListFilmResponse;

    public GetListFilmResponse() {
    }

    public GetListFilmResponse(String errorCode, String errorDescription, String secureCode, GetListFilmResult getListFilmResponse) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.secureCode = secureCode;
        this.getListFilmResponse = getListFilmResponse;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * This accessor is named getListFilmResponse(), while its setter is setGetListFilmResponse.
     * Code that pairs getters with setters by name will not match the two.
     */
    public GetListFilmResult getListFilmResponse() {
        return getListFilmResponse;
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

    /**
     * Replaces the nested result reference as given; passing null leaves callers with no film list
     * to read.
     */
    public void setGetListFilmResponse(GetListFilmResult getListFilmResponse) {
        this.getListFilmResponse = getListFilmResponse;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
