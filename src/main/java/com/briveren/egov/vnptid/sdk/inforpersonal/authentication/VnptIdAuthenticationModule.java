/*
 * Dagger module for the authentication screen: it builds the interactor from the network service
 * and session store, then builds the presenter from that interactor.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication;

import com.briveren.egov.vnptid.sdk.login.session.VnptIdSessionWebStore;
import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import dagger.Module;
import dagger.Provides;

@Module
public class VnptIdAuthenticationModule {

    /**
     * Carries VnptIdAuthenticationScope, so a component of that scope shares one interactor.
     */
    @VnptIdAuthenticationScope
    @Provides
    VnptIdAuthenticationInteractor provideInteractor(VnptIdService vnptIdService, VnptIdSessionWebStore sessionWebStore) {
        return new VnptIdAuthenticationInteractorImpl(vnptIdService, sessionWebStore);
    }

    @VnptIdAuthenticationScope
    @Provides
    VnptIdAuthenticationPresenter providePresenter(VnptIdAuthenticationInteractor interactor) {
        return new VnptIdAuthenticationPresenterImpl(interactor);
    }
}
