/*
 * Dagger factory behind provideLoginWebInteractor. It holds the module and one Provider per
 * dependency, and each get() resolves all four and calls the module method. It keeps no instance
 * of the result, so any reuse is up to whoever holds the factory.
 */
package com.briveren.egov.vnptid.sdk.login;

import com.briveren.egov.vnptid.sdk.account.VnptIdSessionTokenStore;
import com.briveren.egov.vnptid.sdk.login.session.VnptIdSessionWebStore;
import com.briveren.egov.vnptid.sdk.network.VnptId3G4GWebService;
import com.briveren.egov.vnptid.sdk.network.VnptIdTmdbWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdLoginWebModule_ProvideLoginWebInteractorFactory implements Factory<VnptIdLoginWebInteractor> {
  private final VnptIdLoginWebModule module;

  /**
   * The providers are resolved only in get(), so constructing the factory builds none of the
   * dependencies.
   */
  private final Provider<VnptIdSessionWebStore> sessionWebStoreProvider;

  private final Provider<VnptIdSessionTokenStore> sessionTokenStoreProvider;

  private final Provider<VnptIdTmdbWebService> tmdbWebServiceProvider;

  private final Provider<VnptId3G4GWebService> service3G4GProvider;

  public VnptIdLoginWebModule_ProvideLoginWebInteractorFactory(VnptIdLoginWebModule module,
      Provider<VnptIdSessionWebStore> sessionWebStoreProvider,
      Provider<VnptIdSessionTokenStore> sessionTokenStoreProvider,
      Provider<VnptIdTmdbWebService> tmdbWebServiceProvider,
      Provider<VnptId3G4GWebService> service3G4GProvider) {
    this.module = module;
    this.sessionWebStoreProvider = sessionWebStoreProvider;
    this.sessionTokenStoreProvider = sessionTokenStoreProvider;
    this.tmdbWebServiceProvider = tmdbWebServiceProvider;
    this.service3G4GProvider = service3G4GProvider;
  }

  @Override
  public VnptIdLoginWebInteractor get() {
    // Java evaluates arguments left to right, so the web store, token store, Tmdb service and 3G4G
    // service are fetched in that order. A null from the module method throws NullPointerException
    // with the given message.
    return Preconditions.checkNotNull(module.provideLoginWebInteractor(sessionWebStoreProvider.get(), sessionTokenStoreProvider.get(), tmdbWebServiceProvider.get(), service3G4GProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, taking the same module and four providers.
   */
  public static Factory<VnptIdLoginWebInteractor> create(VnptIdLoginWebModule module,
      Provider<VnptIdSessionWebStore> sessionWebStoreProvider,
      Provider<VnptIdSessionTokenStore> sessionTokenStoreProvider,
      Provider<VnptIdTmdbWebService> tmdbWebServiceProvider,
      Provider<VnptId3G4GWebService> service3G4GProvider) {
    return new VnptIdLoginWebModule_ProvideLoginWebInteractorFactory(module, sessionWebStoreProvider, sessionTokenStoreProvider, tmdbWebServiceProvider, service3G4GProvider);
  }
}
