/*
 * Dagger Factory that yields the authentication interactor. On every get it pulls the service and
 * the session store from their providers and passes them to the module's provideInteractor. The
 * factory keeps no instance of its own, so each get call invokes provideInteractor again.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication;

import com.briveren.egov.vnptid.sdk.login.session.VnptIdSessionWebStore;
import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdAuthenticationModule_ProvideInteractorFactory implements Factory<VnptIdAuthenticationInteractor> {
  private final VnptIdAuthenticationModule module;

  private final Provider<VnptIdService> vnptIdServiceProvider;

  private final Provider<VnptIdSessionWebStore> sessionWebStoreProvider;

  public VnptIdAuthenticationModule_ProvideInteractorFactory(
      VnptIdAuthenticationModule module,
      Provider<VnptIdService> vnptIdServiceProvider,
      Provider<VnptIdSessionWebStore> sessionWebStoreProvider) {
    this.module = module;
    this.vnptIdServiceProvider = vnptIdServiceProvider;
    this.sessionWebStoreProvider = sessionWebStoreProvider;
  }

  @Override
  public VnptIdAuthenticationInteractor get() {
    // Both providers are resolved before the module call. A null result throws
    // NullPointerException with this message instead of reaching callers.
    return Preconditions.checkNotNull(
        module.provideInteractor(vnptIdServiceProvider.get(), sessionWebStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path with the same effect as the constructor, typed as Factory so callers
   * depend only on the interface.
   */
  public static Factory<VnptIdAuthenticationInteractor> create(VnptIdAuthenticationModule module,
      Provider<VnptIdService> vnptIdServiceProvider,
      Provider<VnptIdSessionWebStore> sessionWebStoreProvider) {
    return new VnptIdAuthenticationModule_ProvideInteractorFactory(module, vnptIdServiceProvider, sessionWebStoreProvider);
  }
}
