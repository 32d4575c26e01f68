/*
 * Dagger module that builds the password-change interactor from the network service, and the
 * presenter from that interactor. Both are in the authentication scope, so a component with that
 * scope reuses one instance of each.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword;

import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdAuthenticationScope;
import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import dagger.Module;
import dagger.Provides;

@Module
public class VnptIdNewPasswordModule {

    @VnptIdAuthenticationScope
    @Provides
    VnptIdNewPasswordInteractor provideInteractor(VnptIdService service) {
        return new VnptIdNewPasswordInteractorImpl(service);
    }

    @VnptIdAuthenticationScope
    @Provides
    VnptIdNewPasswordPresenter providePresenter(VnptIdNewPasswordInteractor interactor) {
        return new VnptIdNewPasswordPresenterImpl(interactor);
    }
}
