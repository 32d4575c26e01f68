/*
 * Dagger factory that builds a dialog presenter from the module, passing an interactor drawn from
 * its provider.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdProvinceModule_ProvideProviceDialogPresenterFactory implements Factory<VnptIdProviceDialogPresenter> {
  private final VnptIdProvinceModule module;

  private final Provider<VnptIdProvinceInteractor> provinceInteractorProvider;

  public VnptIdProvinceModule_ProvideProviceDialogPresenterFactory(VnptIdProvinceModule module,
      Provider<VnptIdProvinceInteractor> provinceInteractorProvider) {
    this.module = module;
    this.provinceInteractorProvider = provinceInteractorProvider;
  }

  @Override
  public VnptIdProviceDialogPresenter get() {
    // Each get draws an interactor and builds a new presenter around it; a null from the module
    // throws with the given message.
    return Preconditions.checkNotNull(module.provideProviceDialogPresenter(provinceInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VnptIdProviceDialogPresenter> create(VnptIdProvinceModule module,
      Provider<VnptIdProvinceInteractor> provinceInteractorProvider) {
    return new VnptIdProvinceModule_ProvideProviceDialogPresenterFactory(module, provinceInteractorProvider);
  }
}
