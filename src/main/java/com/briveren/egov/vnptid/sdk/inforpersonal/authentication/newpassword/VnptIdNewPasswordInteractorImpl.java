/*
 * Wraps the old and new password into a change-password request body and hands it to the network
 * service. The service's observable is returned unchanged, so the caller chooses the threads and
 * decides when to subscribe.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import io.reactivex.Observable;

public class VnptIdNewPasswordInteractorImpl implements VnptIdNewPasswordInteractor {

    VnptIdService vnptIdService;

    public VnptIdNewPasswordInteractorImpl(VnptIdService vnptIdService) {
        this.vnptIdService = vnptIdService;
    }


    @Override
    public Observable<VnptIdResponse> changePassWord(String oldPassWord, String newPassWord) {
        VnptIdChangePassBody vnptIdChangePassBody = new VnptIdChangePassBody(oldPassWord,newPassWord);
        return vnptIdService.changePassword(vnptIdChangePassBody);
    }
}
