/*
 * Supplies the 3G4G web service by calling the module's vnptIdService3G4G with the Retrofit from
 * its provider. That provider has to be the "retrofit3G4G" one, whose base URL all calls on the
 * service use.
 */
package com.briveren.egov.vnptid.sdk.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VnptIdNetworkModule_VnptIdService3G4GFactory implements Factory<VnptId3G4GWebService> {
  private final VnptIdNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public VnptIdNetworkModule_VnptIdService3G4GFactory(VnptIdNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VnptId3G4GWebService get() {
    // Creates a fresh proxy on every call. A null result makes checkNotNull throw
    // NullPointerException.
    return Preconditions.checkNotNull(module.vnptIdService3G4G(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VnptId3G4GWebService> create(VnptIdNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new VnptIdNetworkModule_VnptIdService3G4GFactory(module, retrofitProvider);
  }
}
