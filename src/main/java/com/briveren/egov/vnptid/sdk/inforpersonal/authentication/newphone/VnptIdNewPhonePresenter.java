package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;

/**
 * Presenter shared by the two steps of the phone change.
 */
public interface VnptIdNewPhonePresenter {
    void generateCaptcha();

    void getOtpChangePhone(String captcha, String newSoDienThoai);

    void changePhoneNumber(VnptIdChangePhoneBody changePhoneModel);

    void setView(VnptIdNewPhoneView view);

    void destroy();
}
