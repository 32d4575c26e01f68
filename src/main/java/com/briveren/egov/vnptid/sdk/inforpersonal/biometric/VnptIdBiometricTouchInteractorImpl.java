/*
 * Each method forwards to one collaborator. The two network calls go to the service and return its
 * Observables unchanged. The four storage methods read or write the session store: saveData and
 * getDataLogin cover login data, while saveKeyStoreData and getDataOldKey cover the saved keystore
 * alias.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.biometric;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import com.briveren.egov.vnptid.sdk.login.session.VnptIdSessionWebStore;
import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import io.reactivex.Observable;

class VnptIdBiometricTouchInteractorImpl implements VnptIdBiometricTouchInteractor {

    VnptIdService vnptIdService;
    VnptIdSessionWebStore sessionWebStore;

    VnptIdBiometricTouchInteractorImpl(VnptIdService vnptIdService, VnptIdSessionWebStore sessionWebStore) {
        this.vnptIdService = vnptIdService;
        this.sessionWebStore = sessionWebStore;
    }

    @Override
    public void saveData(String data) {
        sessionWebStore.setDataOptionLogin(data);
    }

    @Override
    public String getDataOldKey() {
        return sessionWebStore.getDataOptionKeyStore();
    }

    @Override
    public String getDataLogin() {
        return sessionWebStore.getOptionLogin();
    }

    @Override
    public void saveKeyStoreData(String data) {
        sessionWebStore.setDataOptionKeyStore(data);
    }

    @Override
    public Observable<VnptIdResponse> openTouchId(String password) {
        return vnptIdService.openTouchId(password);
    }

    @Override
    public Observable<VnptIdResponse> closeTouchId(int type) {
        // The type argument is passed unchanged to deleteAuthById.
        return vnptIdService.deleteAuthById(type);
    }
}
