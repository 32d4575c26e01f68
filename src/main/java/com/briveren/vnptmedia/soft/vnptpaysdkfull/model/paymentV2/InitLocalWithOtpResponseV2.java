/*
 * Adds no fields or methods: the OTP reply is just BaseResponse's inherited state, marked
 * Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

public class InitLocalWithOtpResponseV2 extends BaseResponse implements Serializable {

}
