/*
 * Supplies the biometric interactor to Dagger. Each get() takes a service and a session store from
 * its two providers and passes them to the module's provider method. A null result is rejected by
 * Preconditions.checkNotNull with the given message. The static create builds the factory from the
 * module and both providers.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.biometric;

import com.briveren.egov.vnptid.sdk.login.session.VnptIdSessionWebStore;
import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdBiometricTouchModule_ProvideFavouritesInteractorFactory implements Factory<VnptIdBiometricTouchInteractor> {
  private final VnptIdBiometricTouchModule module;

  private final Provider<VnptIdService> vnptIdServiceProvider;

  private final Provider<VnptIdSessionWebStore> sessionWebStoreProvider;

  public VnptIdBiometricTouchModule_ProvideFavouritesInteractorFactory(
      VnptIdBiometricTouchModule module, Provider<VnptIdService> vnptIdServiceProvider,
      Provider<VnptIdSessionWebStore> sessionWebStoreProvider) {
    this.module = module;
    this.vnptIdServiceProvider = vnptIdServiceProvider;
    this.sessionWebStoreProvider = sessionWebStoreProvider;
  }

  @Override
  public VnptIdBiometricTouchInteractor get() {
    // Provider values are fetched on every call, so any reuse of them depends on those providers.
    return Preconditions.checkNotNull(
        module.provideFavouritesInteractor(vnptIdServiceProvider.get(), sessionWebStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VnptIdBiometricTouchInteractor> create(VnptIdBiometricTouchModule module,
      Provider<VnptIdService> vnptIdServiceProvider,
      Provider<VnptIdSessionWebStore> sessionWebStoreProvider) {
    return new VnptIdBiometricTouchModule_ProvideFavouritesInteractorFactory(module, vnptIdServiceProvider, sessionWebStoreProvider);
  }
}
