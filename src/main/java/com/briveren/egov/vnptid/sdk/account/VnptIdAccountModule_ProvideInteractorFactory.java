/*
 * Dagger factory that produces the profile interactor. get draws the token store and the web
 * service from their providers and hands them to the module's provideInteractor; create only
 * bundles the module and the providers.
 */
package com.briveren.egov.vnptid.sdk.account;

import com.briveren.egov.vnptid.sdk.network.VnptIdTmdbWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdAccountModule_ProvideInteractorFactory implements Factory<VnptIdAccountInteractor> {
  /**
   * The module instance whose provide method is called on each get.
   */
  private final VnptIdAccountModule module;

  private final Provider<VnptIdSessionTokenStore> sessionTokenStoreProvider;

  private final Provider<VnptIdTmdbWebService> tmdbWebServiceProvider;

  public VnptIdAccountModule_ProvideInteractorFactory(VnptIdAccountModule module,
      Provider<VnptIdSessionTokenStore> sessionTokenStoreProvider,
      Provider<VnptIdTmdbWebService> tmdbWebServiceProvider) {
    this.module = module;
    this.sessionTokenStoreProvider = sessionTokenStoreProvider;
    this.tmdbWebServiceProvider = tmdbWebServiceProvider;
  }

  @Override
  public VnptIdAccountInteractor get() {
    // Both providers are queried on every call. If the module returns null, a NullPointerException
    // with this message is thrown instead of passing the null on.
    return Preconditions.checkNotNull(module.provideInteractor(sessionTokenStoreProvider.get(), tmdbWebServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point; it builds the factory and calls none of the providers yet.
   */
  public static Factory<VnptIdAccountInteractor> create(VnptIdAccountModule module,
      Provider<VnptIdSessionTokenStore> sessionTokenStoreProvider,
      Provider<VnptIdTmdbWebService> tmdbWebServiceProvider) {
    return new VnptIdAccountModule_ProvideInteractorFactory(module, sessionTokenStoreProvider, tmdbWebServiceProvider);
  }
}
