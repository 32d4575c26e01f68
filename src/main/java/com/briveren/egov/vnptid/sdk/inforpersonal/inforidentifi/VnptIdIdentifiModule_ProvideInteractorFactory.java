/*
 * Dagger factory that supplies the identity-info interactor. It fetches a VnptIdService and a
 * province interactor from their providers and passes both to the module's provideInteractor. Each
 * get call asks the module again, so this factory does no caching by itself. If the module returns
 * null, get throws with the given message instead of returning it.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province.VnptIdProvinceInteractor;
import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdIdentifiModule_ProvideInteractorFactory implements Factory<VnptIdIdentifiInteractor> {
  private final VnptIdIdentifiModule module;

  private final Provider<VnptIdService> vnptIdServiceProvider;

  private final Provider<VnptIdProvinceInteractor> provinceInteractorProvider;

  public VnptIdIdentifiModule_ProvideInteractorFactory(VnptIdIdentifiModule module,
      Provider<VnptIdService> vnptIdServiceProvider,
      Provider<VnptIdProvinceInteractor> provinceInteractorProvider) {
    this.module = module;
    this.vnptIdServiceProvider = vnptIdServiceProvider;
    this.provinceInteractorProvider = provinceInteractorProvider;
  }

  @Override
  public VnptIdIdentifiInteractor get() {
    // Java evaluates arguments from left to right, so the service provider is asked before the
    // province provider.
    return Preconditions.checkNotNull(
        module.provideInteractor(vnptIdServiceProvider.get(), provinceInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VnptIdIdentifiInteractor> create(VnptIdIdentifiModule module,
      Provider<VnptIdService> vnptIdServiceProvider,
      Provider<VnptIdProvinceInteractor> provinceInteractorProvider) {
    return new VnptIdIdentifiModule_ProvideInteractorFactory(module, vnptIdServiceProvider, provinceInteractorProvider);
  }
}
