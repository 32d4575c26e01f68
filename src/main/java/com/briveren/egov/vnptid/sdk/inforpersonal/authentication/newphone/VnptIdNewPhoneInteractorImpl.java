/*
 * Forwards each operation directly to VnptIdService and adds no threading or error handling. The
 * OTP request also passes a fixed purpose argument.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import io.reactivex.Observable;

public class VnptIdNewPhoneInteractorImpl implements VnptIdNewPhoneInteractor {
    VnptIdService vnptIdService;

    public VnptIdNewPhoneInteractorImpl(VnptIdService vnptIdService) {
        this.vnptIdService = vnptIdService;
    }

    @Override
    public Observable<VnptIdResponse> generateCaptcha() {
        return vnptIdService.generateCaptcha();
    }

    @Override
    public Observable<VnptIdResponse> getOtpChangePhone(String captcha, String newSoDienThoai) {
        // The third argument is always "ChangePhone", so callers supply only the captcha and the
        // new number.
        return vnptIdService.getOtpChangePhone(captcha, newSoDienThoai, "ChangePhone");
    }

    @Override
    public Observable<VnptIdResponse> changePhoneNumber(VnptIdChangePhoneBody changePhoneModel) {
        return vnptIdService.changePhoneNumber(changePhoneModel);
    }
}
