/*
 * Tells Dagger how to build the biometric interactor from the service and session store, and the
 * presenter from that interactor. Without a scope annotation, each request builds a new instance.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.biometric;

import com.briveren.egov.vnptid.sdk.login.session.VnptIdSessionWebStore;
import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import dagger.Module;
import dagger.Provides;

@Module
public class VnptIdBiometricTouchModule {
    @Provides
    VnptIdBiometricTouchInteractor provideFavouritesInteractor(VnptIdService vnptIdService, VnptIdSessionWebStore sessionWebStore) {
        return new VnptIdBiometricTouchInteractorImpl(vnptIdService, sessionWebStore);
    }

    @Provides
    VnptIdBiometricTouchPresenter provideProviceDialogPresenter(VnptIdBiometricTouchInteractor interactor) {
        return new VnptIdBiometricTouchPresenterImpl(interactor);
    }
}
