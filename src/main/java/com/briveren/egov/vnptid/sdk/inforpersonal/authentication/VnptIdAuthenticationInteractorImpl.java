/*
 * Serves as the data layer of the authentication screen. The session store supplies the saved
 * login option synchronously. Every other call forwards to the network service and returns its
 * Observable unchanged, except the authenticator list, which is unwrapped from its response
 * object. Nothing subscribes here, so no request runs until the caller subscribes.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import com.briveren.egov.vnptid.sdk.login.session.VnptIdSessionWebStore;
import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import io.reactivex.Observable;

import java.util.List;

public class VnptIdAuthenticationInteractorImpl implements VnptIdAuthenticationInteractor {

    VnptIdService vnptIdService;
    private VnptIdSessionWebStore sessionWebStore;

    public VnptIdAuthenticationInteractorImpl(VnptIdService vnptIdService, VnptIdSessionWebStore sessionWebStore) {
        this.vnptIdService = vnptIdService;
        this.sessionWebStore = sessionWebStore;
    }

    @Override
    public String getDataLogin() {
        return sessionWebStore.getOptionLogin();
    }

    @Override
    public Observable<List<VnptIdAuthenticatorItem>> getAuthenticator() {
        // Maps each emitted VnptIdAuthenticator to its item list, so subscribers see only the
        // list.
        return vnptIdService.getAuthenticator()
                .map(VnptIdAuthenticator::getAuthenticator);
    }

    @Override
    public Observable<VnptIdResponse> setDefautAuthent(int id) {
        return vnptIdService.setDefautAuthent(id);
    }

    @Override
    public Observable<VnptIdResponse> deleteAuthById(int id) {
        return vnptIdService.deleteAuthById(id);
    }

    @Override
    public Observable<VnptIdResponse> deleteGroupAuthById(String grId) {
        return vnptIdService.deleteGroupAuthById(grId);
    }

}
