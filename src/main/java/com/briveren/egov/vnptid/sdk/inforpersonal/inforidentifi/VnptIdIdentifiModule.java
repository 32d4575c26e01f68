/*
 * Dagger module that builds the identity-info interactor and presenter, one each per
 * VnptIdIdentifiScope component. The presenter gets the interactor this module provides plus the
 * separately provided province interactor.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province.VnptIdProvinceInteractor;
import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import dagger.Module;
import dagger.Provides;

@Module
public class VnptIdIdentifiModule {

    public VnptIdIdentifiModule() {
    }

    @Provides
    @VnptIdIdentifiScope
    VnptIdIdentifiInteractor provideInteractor(VnptIdService vnptIdService, VnptIdProvinceInteractor provinceInteractor) {
        return new VnptIdIdentifiInteractorImpl(vnptIdService, provinceInteractor);
    }

    @Provides
    @VnptIdIdentifiScope
    VnptIdIdentifiPresenter providePresenter(VnptIdIdentifiInteractor interactor, VnptIdProvinceInteractor provinceInteractor) {
        return new VnptIdIdentifiPresenterImpl(interactor, provinceInteractor);
    }
}
