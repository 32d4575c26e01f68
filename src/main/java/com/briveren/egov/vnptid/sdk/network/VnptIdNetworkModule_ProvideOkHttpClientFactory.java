/*
 * Supplies the first named OkHttpClient by calling the module's provideOkHttpClient with the
 * interceptor and authenticator taken from their providers. It caches nothing, so each get()
 * builds the client again.
 */
package com.briveren.egov.vnptid.sdk.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class VnptIdNetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final VnptIdNetworkModule module;

  /**
   * Providers are resolved only when get() runs, not when this factory is created.
   */
  private final Provider<VnptIdRequestInterceptor> requestInterceptorProvider;

  private final Provider<VnptIdTokenAuthenticator> authenticatorProvider;

  public VnptIdNetworkModule_ProvideOkHttpClientFactory(VnptIdNetworkModule module,
      Provider<VnptIdRequestInterceptor> requestInterceptorProvider,
      Provider<VnptIdTokenAuthenticator> authenticatorProvider) {
    this.module = module;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Gets the interceptor first, then the authenticator. A null client makes checkNotNull throw
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideOkHttpClient(requestInterceptorProvider.get(), authenticatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, with the same arguments.
   */
  public static Factory<OkHttpClient> create(VnptIdNetworkModule module,
      Provider<VnptIdRequestInterceptor> requestInterceptorProvider,
      Provider<VnptIdTokenAuthenticator> authenticatorProvider) {
    return new VnptIdNetworkModule_ProvideOkHttpClientFactory(module, requestInterceptorProvider, authenticatorProvider);
  }
}
