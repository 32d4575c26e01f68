/*
 * Builds the top-level body of a film-order call: action, version, partnerId, serviceCode,
 * totalPrice and secureCode wrap one CreateOrderFilmInput, which Gson writes as the nested
 * createOrderInput object. The only constructor takes all seven values, so a request is built
 * whole and can then be adjusted through setters. secureCode is supplied ready-made by the caller;
 * nothing here derives it from the other fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateOrderFilmRequest implements Serializable {

    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("partnerId")
    @Expose
    private String partnerId;
    @SerializedName("serviceCode")
    @Expose
    private String serviceCode;
    /**
     * totalPrice is an int, so only whole amounts up to Integer.MAX_VALUE (2147483647) can be
     * carried.
     */
    @SerializedName("totalPrice")
    @Expose
    private int totalPrice;
    /**
     * Gson writes this object as a nested JSON object, not as a string. With Gson's default
     * settings, a null value here drops the key from the output entirely.
     */
    @SerializedName("createOrderInput")
    @Expose
    private CreateOrderFilmInput createOrderInput;
    @SerializedName("secureCode")
    @Expose
    private String secureCode;

    /**
     * There is no no-argument constructor, so every field, including createOrderInput, arrives
     * through these seven positional arguments. The four leading String parameters are easy to
     * swap without a compile error.
     */
    public CreateOrderFilmRequest(String action, String version, String partnerId, String serviceCode, int totalPrice, CreateOrderFilmInput createOrderInput, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.totalPrice = totalPrice;
        this.createOrderInput = createOrderInput;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public CreateOrderFilmInput getCreateOrderInput() {
        return createOrderInput;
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

    public int getTotalPrice() {
        return totalPrice;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCreateOrderInput(CreateOrderFilmInput createOrderInput) {
        this.createOrderInput = createOrderInput;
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

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
