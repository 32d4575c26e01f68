/*
 * Carries the result of a product-list call: a secure code, an error code and description, and a
 * nested ListProductResponse, each bound by Gson to the JSON key written in its annotation.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetListProductResponse implements Serializable {

    /**
     * Each annotation repeats its field name, so the JSON keys stay fixed even if a Java field is
     * renamed; a key absent from the input leaves its field null.
     */
    @SerializedName("secureCode")
    private String secureCode;

    @SerializedName("errorCodeMessage")
    private String errorCodeMessage;

    @SerializedName("errorDescMessage")
    private String errorDescMessage;

    @SerializedName("getProductListResponse")
    private ListProductResponse getProductListResponse;

    public GetListProductResponse() {
    }

    public GetListProductResponse(String secureCode, String errorCodeMessage, String errorDescMessage, ListProductResponse getProductListResponse) {
        this.secureCode = secureCode;
        this.errorCodeMessage = errorCodeMessage;
        this.errorDescMessage = errorDescMessage;
        this.getProductListResponse = getProductListResponse;
    }

    public String getErrorCodeMessage() {
        return errorCodeMessage;
    }

    public String getErrorDescMessage() {
        return errorDescMessage;
    }

    /**
     * The doubled get prefix comes from the field name getProductListResponse; the method returns
     * the stored object itself, so changes made through it are seen by every holder of this
     * response.
     */
    public ListProductResponse getGetProductListResponse() {
        return getProductListResponse;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setErrorCodeMessage(String errorCodeMessage) {
        this.errorCodeMessage = errorCodeMessage;
    }

    public void setErrorDescMessage(String errorDescMessage) {
        this.errorDescMessage = errorDescMessage;
    }

    public void setGetProductListResponse(ListProductResponse getProductListResponse) {
        this.getProductListResponse = getProductListResponse;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
