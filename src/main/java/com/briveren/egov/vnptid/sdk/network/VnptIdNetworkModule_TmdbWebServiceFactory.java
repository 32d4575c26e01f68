/*
 * Supplies the web service interface by calling the module's tmdbWebService with the Retrofit
 * taken from the provider. The provider passed in has to supply the matching named Retrofit, since
 * the type alone does not say which one.
 */
package com.briveren.egov.vnptid.sdk.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VnptIdNetworkModule_TmdbWebServiceFactory implements Factory<VnptIdTmdbWebService> {
  private final VnptIdNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public VnptIdNetworkModule_TmdbWebServiceFactory(VnptIdNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VnptIdTmdbWebService get() {
    // Each call asks the module for a new proxy. A null result throws NullPointerException with
    // the given message.
    return Preconditions.checkNotNull(module.tmdbWebService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VnptIdTmdbWebService> create(VnptIdNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new VnptIdNetworkModule_TmdbWebServiceFactory(module, retrofitProvider);
  }
}
