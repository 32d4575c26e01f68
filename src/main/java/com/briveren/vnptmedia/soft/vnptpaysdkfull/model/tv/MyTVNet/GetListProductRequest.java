/*
 * Holds six string values for a product-list request, set either all at once through the
 * six-argument constructor or one by one through setters, and read back through matching getters;
 * nothing is checked, converted or derived.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the computed
 * one, and instances serialized earlier can no longer be read back.
 */
public class GetListProductRequest implements Serializable {

    private String action;
    private String version;
    private String partnerId;
    private String member_id;
    private String serviceCode;
    private String secureCode;

    public GetListProductRequest() {
    }

    /**
     * All six parameters are Strings, so passing them in the wrong order still compiles; the order
     * is action, version, partnerId, member_id, serviceCode, secureCode.
     */
    public GetListProductRequest(String action, String version, String partnerId, String member_id, String serviceCode, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.member_id = member_id;
        this.serviceCode = serviceCode;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getMember_id() {
        return member_id;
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

    public void setMember_id(String member_id) {
        this.member_id = member_id;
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
