/*
 * Holds the reply to a coupon check: status strings (secure code, response code, description,
 * transaction timestamp, partner error code and description) and a CheckCouponData payload with
 * the message and coupon details. Fields are filled either by the full constructor or by setters
 * after the no-argument constructor, and stay null otherwise.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class CheckCouponResponse implements Serializable {

    private String secureCode;
    private String responseCode;
    private String description;
    private String tranDateTime;
    private String errorCodeFromPartner;
    private String errorDescFromPartner;
    /**
     * Unlike the list in the route search response, this starts as null, so a chain such as
     * getData().getInfo() throws NullPointerException when the payload was never set.
     */
    private CheckCouponData data;

    public CheckCouponResponse() {
    }

    /**
     * Parameter order differs from field order: data is fifth, ahead of the partner error code and
     * description, which come last as two adjacent Strings and can be swapped without a compile
     * error.
     */
    public CheckCouponResponse(String secureCode, String responseCode, String description, String tranDateTime, CheckCouponData data, String errorCodeFromPartner, String errorDescFromPartner) {
        this.secureCode = secureCode;
        this.responseCode = responseCode;
        this.description = description;
        this.tranDateTime = tranDateTime;
        this.data = data;
        this.errorCodeFromPartner = errorCodeFromPartner;
        this.errorDescFromPartner = errorDescFromPartner;
    }

    public CheckCouponData getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorCodeFromPartner() {
        return errorCodeFromPartner;
    }

    public String getErrorDescFromPartner() {
        return errorDescFromPartner;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTranDateTime() {
        return tranDateTime;
    }

    public void setData(CheckCouponData data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorCodeFromPartner(String errorCodeFromPartner) {
        this.errorCodeFromPartner = errorCodeFromPartner;
    }

    public void setErrorDescFromPartner(String errorDescFromPartner) {
        this.errorDescFromPartner = errorDescFromPartner;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTranDateTime(String tranDateTime) {
        this.tranDateTime = tranDateTime;
    }
}
