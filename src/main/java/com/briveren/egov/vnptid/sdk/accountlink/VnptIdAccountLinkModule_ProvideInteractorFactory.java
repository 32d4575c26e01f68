/*
 * Produces account-link interactors for Dagger by forwarding to
 * VnptIdAccountLinkModule.provideInteractor. The constructor or create stores the module and three
 * providers. Each get call pulls a value from every provider at that moment and passes them in, so
 * any caching depends on those providers and on the scope applied around this factory.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import com.briveren.egov.vnptid.sdk.account.VnptIdSessionTokenStore;
import com.briveren.egov.vnptid.sdk.network.VnptIdService;
import com.briveren.egov.vnptid.sdk.network.VnptIdTmdbWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdAccountLinkModule_ProvideInteractorFactory implements Factory<VnptIdAccountLinkInteractor> {
  private final VnptIdAccountLinkModule module;

  private final Provider<VnptIdService> vnptIdServiceProvider;

  private final Provider<VnptIdTmdbWebService> tmdbWebServiceProvider;

  private final Provider<VnptIdSessionTokenStore> sessionWebStoreProvider;

  public VnptIdAccountLinkModule_ProvideInteractorFactory(VnptIdAccountLinkModule module,
      Provider<VnptIdService> vnptIdServiceProvider,
      Provider<VnptIdTmdbWebService> tmdbWebServiceProvider,
      Provider<VnptIdSessionTokenStore> sessionWebStoreProvider) {
    this.module = module;
    this.vnptIdServiceProvider = vnptIdServiceProvider;
    this.tmdbWebServiceProvider = tmdbWebServiceProvider;
    this.sessionWebStoreProvider = sessionWebStoreProvider;
  }

  @Override
  public VnptIdAccountLinkInteractor get() {
    // A null from the module method is rejected here with NullPointerException carrying the
    // message below, since the binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideInteractor(vnptIdServiceProvider.get(), tmdbWebServiceProvider.get(), sessionWebStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only calls the constructor.
   */
  public static Factory<VnptIdAccountLinkInteractor> create(VnptIdAccountLinkModule module,
      Provider<VnptIdService> vnptIdServiceProvider,
      Provider<VnptIdTmdbWebService> tmdbWebServiceProvider,
      Provider<VnptIdSessionTokenStore> sessionWebStoreProvider) {
    return new VnptIdAccountLinkModule_ProvideInteractorFactory(module, vnptIdServiceProvider, tmdbWebServiceProvider, sessionWebStoreProvider);
  }
}
