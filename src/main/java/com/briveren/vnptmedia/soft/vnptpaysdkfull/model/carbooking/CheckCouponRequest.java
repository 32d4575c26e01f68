/*
 * Carries the inputs of a coupon check: the action, version, partner id, service code and secure
 * code, plus the trip code and the coupon code to test for that trip. It is a plain Serializable
 * holder with a no-argument constructor and a full constructor; unlike the route search request it
 * is not Parcelable, so it goes into an Intent only as a Serializable extra.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class CheckCouponRequest implements Serializable {

    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    private String tripCode;
    private String code;
    private String secureCode;

    public CheckCouponRequest() {
    }

    /**
     * Arguments are assigned in declaration order; tripCode comes before code, and both are
     * Strings, so swapping them at a call site compiles without complaint.
     */
    public CheckCouponRequest(String action, String version, String partnerId, String serviceCode, String tripCode, String code, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.tripCode = tripCode;
        this.code = code;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getTripCode() {
        return tripCode;
    }

    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
