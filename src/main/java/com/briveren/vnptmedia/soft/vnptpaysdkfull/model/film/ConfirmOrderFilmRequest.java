/*
 * Envelope for an order confirmation. It has the same action, version, partnerId, serviceCode and
 * secureCode strings as AddTicketFilmRequest, plus an additionalInfo string, with a
 * ConfirmOrderFilmInputRequest nested under confirmOrderInput. Gson writes each field under its
 * camelCase key.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfirmOrderFilmRequest implements Serializable {

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("version")
    private String version;

    /**
     * Appears only in this envelope, not in AddTicketFilmRequest, and stays null unless given to
     * the constructor or setter.
     */
    @Expose
    @SerializedName("additionalInfo")
    private String additionalInfo;

    @Expose
    @SerializedName("partnerId")
    private String partnerId;

    @Expose
    @SerializedName("serviceCode")
    private String serviceCode;

    /**
     * Holds the caller's object by reference, so any changes to it made before serialization are
     * sent.
     */
    @Expose
    @SerializedName("confirmOrderInput")
    private ConfirmOrderFilmInputRequest confirmOrderInput;

    @Expose
    @SerializedName("secureCode")
    private String secureCode;

    /**
     * Leaves every field null, for Gson or for building the request through setters.
     */
    public ConfirmOrderFilmRequest() {
    }

    /**
     * Parameter order differs from field order. additionalInfo comes last, after secureCode,
     * although the field is declared third, so positional calls must follow the signature and not
     * the declarations.
     */
    public ConfirmOrderFilmRequest(String action, String version, String partnerId, String serviceCode, ConfirmOrderFilmInputRequest confirmOrderInput, String secureCode, String additionalInfo) {
        this.action = action;
        this.version = version;
        this.additionalInfo = additionalInfo;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.confirmOrderInput = confirmOrderInput;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public ConfirmOrderFilmInputRequest getConfirmOrderInput() {
        return confirmOrderInput;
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

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setConfirmOrderInput(ConfirmOrderFilmInputRequest confirmOrderInput) {
        this.confirmOrderInput = confirmOrderInput;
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
