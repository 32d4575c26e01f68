/*
 * Dagger module that builds the interactor over the service and store, and the dialog presenter
 * over that interactor; neither method carries a scope annotation, so each request builds a new
 * object.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province;

import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import dagger.Module;
import dagger.Provides;

@Module
public class VnptIdProvinceModule {

    @Provides
    VnptIdProvinceInteractor provideFavouritesInteractor(VnptIdService vnptIdService, VnptIdProvinceStore provinceStore) {
        return new VnptIdProvinceInteractorImpl(vnptIdService, provinceStore);
    }

    @Provides
    VnptIdProviceDialogPresenter provideProviceDialogPresenter(VnptIdProvinceInteractor interactor) {
        return new VnptIdProviceDialogPresenterImpl(interactor);
    }
}
