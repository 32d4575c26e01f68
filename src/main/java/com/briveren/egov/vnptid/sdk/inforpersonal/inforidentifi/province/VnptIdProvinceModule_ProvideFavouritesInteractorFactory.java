/*
 * Dagger factory that builds a province interactor by calling the module's provider method with a
 * service and a store taken from their providers.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province;

import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdProvinceModule_ProvideFavouritesInteractorFactory implements Factory<VnptIdProvinceInteractor> {
  private final VnptIdProvinceModule module;

  private final Provider<VnptIdService> vnptIdServiceProvider;

  private final Provider<VnptIdProvinceStore> storeProvider;

  public VnptIdProvinceModule_ProvideFavouritesInteractorFactory(VnptIdProvinceModule module,
      Provider<VnptIdService> vnptIdServiceProvider, Provider<VnptIdProvinceStore> storeProvider) {
    this.module = module;
    this.vnptIdServiceProvider = vnptIdServiceProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public VnptIdProvinceInteractor get() {
    // Each get creates a new interactor; a null return from the module fails here with the stated
    // message.
    return Preconditions.checkNotNull(module.provideFavouritesInteractor(vnptIdServiceProvider.get(), storeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the module and the two providers; nothing is built until get is called.
   */
  public static Factory<VnptIdProvinceInteractor> create(VnptIdProvinceModule module,
      Provider<VnptIdService> vnptIdServiceProvider, Provider<VnptIdProvinceStore> storeProvider) {
    return new VnptIdProvinceModule_ProvideFavouritesInteractorFactory(module, vnptIdServiceProvider, storeProvider);
  }
}
