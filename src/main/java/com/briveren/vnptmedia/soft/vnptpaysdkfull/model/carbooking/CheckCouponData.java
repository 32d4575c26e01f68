/*
 * Wraps the payload of a coupon check: a message string and the coupon details in CheckCouponInfo,
 * each null until set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class CheckCouponData implements Serializable {

    private String message;
    private CheckCouponInfo info;

    public CheckCouponInfo getInfo() {
        return info;
    }

    public String getMessage() {
        return message;
    }

    public void setInfo(CheckCouponInfo info) {
        this.info = info;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
