/*
 * Dagger factory for the Retrofit instance made by VnptIdNetworkModule.retrofit. Each get()
 * fetches an OkHttpClient from its provider and passes it to that method. Nothing is cached, so
 * every get() calls the module method again.
 */
package com.briveren.egov.vnptid.sdk.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdNetworkModule_RetrofitFactory implements Factory<Retrofit> {
  private final VnptIdNetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public VnptIdNetworkModule_RetrofitFactory(VnptIdNetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Only the module method called differs from the 3G4G and Wso2 factories.
    return Preconditions.checkNotNull(module.retrofit(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(VnptIdNetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new VnptIdNetworkModule_RetrofitFactory(module, okHttpClientProvider);
  }
}
