/*
 * Wraps an AddTicketFilmInput in an envelope of action, version, partnerId, serviceCode and
 * secureCode strings. Gson writes it as one JSON object, with the input nested under
 * addTicketInput. Unlike the inner input, its keys are camelCase. On the reply side,
 * AddTicketFilmResponse has a secureCode key with the same name.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddTicketFilmRequest implements Serializable {

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("version")
    private String version;

    @Expose
    @SerializedName("partnerId")
    private String partnerId;

    @Expose
    @SerializedName("serviceCode")
    private String serviceCode;

    /**
     * Holds a reference to the caller's input object, so changes made to that object after it is
     * set are seen when the request is serialized later.
     */
    @Expose
    @SerializedName("addTicketInput")
    private AddTicketFilmInput addTicketInput;

    @Expose
    @SerializedName("secureCode")
    private String secureCode;

    public AddTicketFilmRequest() {
    }

    /**
     * Parameter order matches field order, with addTicketInput fifth and before secureCode; the
     * no-arg constructor leaves every field null.
     */
    public AddTicketFilmRequest(String action, String version, String partnerId, String serviceCode, AddTicketFilmInput addTicketInput, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.addTicketInput = addTicketInput;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public AddTicketFilmInput getAddTicketInput() {
        return addTicketInput;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAddTicketInput(AddTicketFilmInput addTicketInput) {
        this.addTicketInput = addTicketInput;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
