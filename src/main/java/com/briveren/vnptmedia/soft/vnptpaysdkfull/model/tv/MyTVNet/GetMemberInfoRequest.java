/*
 * Holds six string values for a member-info request, filled through the constructor or setters and
 * read back through getters, with no checks and no derived values.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

/**
 * Like the other request classes it declares no serialVersionUID, so any field change alters the
 * identity of its serialized form.
 */
public class GetMemberInfoRequest implements Serializable {

    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    /**
     * Unlike GetListProductRequest, this request carries member_key rather than member_id.
     */
    private String member_key;
    private String secureCode;

    public GetMemberInfoRequest() {
    }

    /**
     * The parameter order differs from GetListProductRequest: serviceCode comes before member_key
     * and secureCode is last; since every parameter is a String, a swap compiles without error.
     */
    public GetMemberInfoRequest(String action, String version, String partnerId, String serviceCode, String member_key, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.member_key = member_key;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getMember_key() {
        return member_key;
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

    public void setMember_key(String member_key) {
        this.member_key = member_key;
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
