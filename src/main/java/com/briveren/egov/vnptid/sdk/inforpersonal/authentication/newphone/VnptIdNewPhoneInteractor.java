/*
 * Three server operations, each returning an Observable of VnptIdResponse: captcha, OTP request,
 * and phone change submission.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;

import io.reactivex.Observable;

public interface VnptIdNewPhoneInteractor {
    Observable<VnptIdResponse> generateCaptcha();
    Observable<VnptIdResponse> getOtpChangePhone(String captcha, String newSoDienThoai);
    Observable<VnptIdResponse> changePhoneNumber(VnptIdChangePhoneBody changePhoneModel);
}
