/*
 * Stores the outcome of a product-info query: a secure code, an error code and description, a
 * nested ProductInfoResponse, and two partner response fields kept apart from the error pair.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

public class GetProductInfoResponse implements Serializable {

    /**
     * respCodeToPartner and respDescToPartner are not set by the four-argument constructor; they
     * stay null until their setters are called.
     */
    private String respCodeToPartner;
    private String respDescToPartner;
    private String secureCode;
    private String errorCodeMessage;
    private String errorDescMessage;
    private ProductInfoResponse getProductInfoResponse;

    public GetProductInfoResponse() {
    }

    /**
     * The parameters follow the order secureCode, errorCodeMessage, errorDescMessage, then the
     * nested response, matching the field order below the two partner fields.
     */
    public GetProductInfoResponse(String secureCode, String errorCodeMessage,
                                  String errorDescMessage, ProductInfoResponse getProductInfoResponse) {
        this.secureCode = secureCode;
        this.errorCodeMessage = errorCodeMessage;
        this.errorDescMessage = errorDescMessage;
        this.getProductInfoResponse = getProductInfoResponse;
    }

    public String getErrorCodeMessage() {
        return errorCodeMessage;
    }

    public String getErrorDescMessage() {
        return errorDescMessage;
    }

    /**
     * Returns the stored ProductInfoResponse itself, not a copy, so changes made through it are
     * seen by every holder of this object.
     */
    public ProductInfoResponse getGetProductInfoResponse() {
        return getProductInfoResponse;
    }

    public String getRespCodeToPartner() {
        return respCodeToPartner;
    }

    public String getRespDescToPartner() {
        return respDescToPartner;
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

    public void setGetProductInfoResponse(ProductInfoResponse getProductInfoResponse) {
        this.getProductInfoResponse = getProductInfoResponse;
    }

    public void setRespCodeToPartner(String respCodeToPartner) {
        this.respCodeToPartner = respCodeToPartner;
    }

    public void setRespDescToPartner(String respDescToPartner) {
        this.respDescToPartner = respDescToPartner;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
