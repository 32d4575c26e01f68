/*
 * Dagger factory that supplies the identity-info presenter. It fetches the interactor and the
 * province interactor from their providers and passes both to the module's providePresenter. Each
 * get call builds through the module again, and a null result throws with the given message
 * instead of being returned.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province.VnptIdProvinceInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdIdentifiModule_ProvidePresenterFactory implements Factory<VnptIdIdentifiPresenter> {
  private final VnptIdIdentifiModule module;

  private final Provider<VnptIdIdentifiInteractor> interactorProvider;

  private final Provider<VnptIdProvinceInteractor> provinceInteractorProvider;

  public VnptIdIdentifiModule_ProvidePresenterFactory(VnptIdIdentifiModule module,
      Provider<VnptIdIdentifiInteractor> interactorProvider,
      Provider<VnptIdProvinceInteractor> provinceInteractorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.provinceInteractorProvider = provinceInteractorProvider;
  }

  @Override
  public VnptIdIdentifiPresenter get() {
    // The interactor is fetched first, then the province interactor, so any side effects of those
    // providers happen in that order.
    return Preconditions.checkNotNull(
        module.providePresenter(interactorProvider.get(), provinceInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VnptIdIdentifiPresenter> create(VnptIdIdentifiModule module,
      Provider<VnptIdIdentifiInteractor> interactorProvider,
      Provider<VnptIdProvinceInteractor> provinceInteractorProvider) {
    return new VnptIdIdentifiModule_ProvidePresenterFactory(module, interactorProvider, provinceInteractorProvider);
  }
}
