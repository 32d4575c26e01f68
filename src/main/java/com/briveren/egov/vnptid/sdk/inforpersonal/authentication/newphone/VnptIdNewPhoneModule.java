/*
 * Supplies the interactor, backed by VnptIdService, and the presenter that wraps it. Both are
 * marked VnptIdAuthenticationScope, so a scoped component reuses one instance of each.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone;

import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdAuthenticationScope;
import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import dagger.Module;
import dagger.Provides;

@Module
public class VnptIdNewPhoneModule {

    @VnptIdAuthenticationScope
    @Provides
    VnptIdNewPhoneInteractor provideInteractor(VnptIdService vnptIdService) {
        return new VnptIdNewPhoneInteractorImpl(vnptIdService);
    }

    @VnptIdAuthenticationScope
    @Provides
    VnptIdNewPhonePresenter providePresenter(VnptIdNewPhoneInteractor interactor) {
        return new VnptIdNewPhonePresenterImpl(interactor);
    }
}
