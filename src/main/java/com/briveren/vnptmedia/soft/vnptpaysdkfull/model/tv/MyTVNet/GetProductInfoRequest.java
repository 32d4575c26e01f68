/*
 * Holds seven string values for a product-info request: the shared action, version, partnerId,
 * serviceCode and secureCode fields plus product_id and product_type, set through the constructor
 * or setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

public class GetProductInfoRequest implements Serializable {

    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    private String product_id;
    /**
     * product_type is a String here although ProductData stores product_type as an int, so a value
     * taken from ProductData must be converted first, for example with String.valueOf turning 2
     * into "2".
     */
    private String product_type;
    private String secureCode;

    public GetProductInfoRequest() {
    }

    /**
     * Seven String parameters in the order action, version, partnerId, serviceCode, product_id,
     * product_type, secureCode; a misordered call still compiles, so call sites need checking when
     * this list changes.
     */
    public GetProductInfoRequest(String action, String version, String partnerId, String serviceCode, String product_id, String product_type, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.product_id = product_id;
        this.product_type = product_type;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_type() {
        return product_type;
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

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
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
