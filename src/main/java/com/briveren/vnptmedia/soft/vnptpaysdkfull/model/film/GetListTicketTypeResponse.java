/*
 * Models the outer envelope of a ticket-type reply: error code, error description, secure code,
 * and the nested GetListTicketTypeObject holding the list of GetListTicketTypeResult entries. Its
 * layout mirrors GetListSessionFullResponse and differs only in the nested key and type.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetListTicketTypeResponse implements Serializable {

    /**
     * A String, so compare it as text against expected codes.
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
     * Named like the reply rather than its type: the JSON key "getListTicketTypeResponse" holds a
     * GetListTicketTypeObject, which stays null if the key is missing.
     */
    @SerializedName("getListTicketTypeResponse")
    @Expose
    private GetListTicketTypeObject getListTicketTypeResponse;

    public GetListTicketTypeResponse() {
    }

    public GetListTicketTypeResponse(String errorCode, String errorDescription, String secureCode, GetListTicketTypeObject getListTicketTypeResponse) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.secureCode = secureCode;
        this.getListTicketTypeResponse = getListTicketTypeResponse;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Returns the stored reference as is. Reaching the entries takes
     * getGetListTicketTypeResponse().getResult(), and either step can yield null.
     */
    public GetListTicketTypeObject getGetListTicketTypeResponse() {
        return getListTicketTypeResponse;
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

    public void setGetListTicketTypeResponse(GetListTicketTypeObject getListTicketTypeResponse) {
        this.getListTicketTypeResponse = getListTicketTypeResponse;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
