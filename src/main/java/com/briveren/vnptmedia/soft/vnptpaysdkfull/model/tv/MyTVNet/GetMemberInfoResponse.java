/*
 * Groups a secure code, an error code, an error description and a nested MemberInfoResponse for a
 * member-info query; values are only stored and returned.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

public class GetMemberInfoResponse implements Serializable {

    /**
     * None of these fields carries a Gson annotation, so a reflection-based JSON mapper such as
     * Gson would use these exact field names as keys.
     */
    private String secureCode;
    private String errorCodeMessage;
    private String errorDescMessage;
    private MemberInfoResponse getMemberInfoResponse;

    public GetMemberInfoResponse() {
    }

    public GetMemberInfoResponse(String secureCode, String errorCodeMessage, String errorDescMessage, MemberInfoResponse getMemberInfoResponse) {
        this.secureCode = secureCode;
        this.errorCodeMessage = errorCodeMessage;
        this.errorDescMessage = errorDescMessage;
        this.getMemberInfoResponse = getMemberInfoResponse;
    }

    public String getErrorCodeMessage() {
        return errorCodeMessage;
    }

    public String getErrorDescMessage() {
        return errorDescMessage;
    }

    /**
     * The doubled get prefix comes from the field name getMemberInfoResponse; this returns null
     * until the constructor or setter supplies a value.
     */
    public MemberInfoResponse getGetMemberInfoResponse() {
        return getMemberInfoResponse;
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

    public void setGetMemberInfoResponse(MemberInfoResponse getMemberInfoResponse) {
        this.getMemberInfoResponse = getMemberInfoResponse;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
