/*
 * Tells the injection component how to build the interactor from the network service, and the
 * presenter from that interactor. Both are marked with the authentication scope, so within one
 * component each is created once and shared.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser;

import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdAuthenticationScope;
import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import dagger.Module;
import dagger.Provides;

@Module
public class VnptIdNewUsernameModule {
    @VnptIdAuthenticationScope
    @Provides
    VnptIdNewUsernameInteractor provideInteractor(VnptIdService service) {
        return new VnptIdNewUsernameInteractorImpl(service);
    }

    @VnptIdAuthenticationScope
    @Provides
    VnptIdNewUsernamePresenter providePresenter(VnptIdNewUsernameInteractor interactor) {
        return new VnptIdNewUsernamePresenterImpl(interactor);
    }
}
