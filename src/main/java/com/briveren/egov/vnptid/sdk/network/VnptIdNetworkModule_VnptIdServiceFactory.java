/*
 * Supplies the main service interface by calling the module's vnptIdService with the Retrofit from
 * its provider. That provider must supply the "retrofitVnpt" instance, since the requests go to
 * its base URL.
 */
package com.briveren.egov.vnptid.sdk.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VnptIdNetworkModule_VnptIdServiceFactory implements Factory<VnptIdService> {
  private final VnptIdNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public VnptIdNetworkModule_VnptIdServiceFactory(VnptIdNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VnptIdService get() {
    // Each call asks the module for a new proxy. A null result throws NullPointerException with
    // the given message.
    return Preconditions.checkNotNull(module.vnptIdService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VnptIdService> create(VnptIdNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new VnptIdNetworkModule_VnptIdServiceFactory(module, retrofitProvider);
  }
}
