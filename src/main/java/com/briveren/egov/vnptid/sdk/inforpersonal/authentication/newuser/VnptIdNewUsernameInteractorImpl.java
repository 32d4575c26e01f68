/*
 * Passes the username and password straight to the network service's changeusername call and
 * returns its Observable unchanged, leaving scheduling and subscription to the presenter.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import io.reactivex.Observable;

public class VnptIdNewUsernameInteractorImpl implements VnptIdNewUsernameInteractor{
    VnptIdService vnptIdService;
    public VnptIdNewUsernameInteractorImpl(VnptIdService service) {
        this.vnptIdService = service;
    }
    @Override
    public Observable<VnptIdResponse> changeUserName(String username, String password) {
        return this.vnptIdService.changeusername(username, password);
    }
}
