/*
 * Supplies the second named OkHttpClient by calling the module's provideOkHttpClient3G4G with
 * values taken from the interceptor and authenticator providers. The factory holds no instance of
 * its own, so each get() runs the module method again.
 */
package com.briveren.egov.vnptid.sdk.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class VnptIdNetworkModule_ProvideOkHttpClient3G4GFactory implements Factory<OkHttpClient> {
  private final VnptIdNetworkModule module;

  /**
   * Providers are read lazily inside get(), not at construction time.
   */
  private final Provider<VnptIdRequestInterceptor> requestInterceptorProvider;

  private final Provider<VnptIdTokenAuthenticator> authenticatorProvider;

  public VnptIdNetworkModule_ProvideOkHttpClient3G4GFactory(VnptIdNetworkModule module,
      Provider<VnptIdRequestInterceptor> requestInterceptorProvider,
      Provider<VnptIdTokenAuthenticator> authenticatorProvider) {
    this.module = module;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Gets the interceptor before the authenticator. A null result becomes a NullPointerException
    // carrying the given message.
    return Preconditions.checkNotNull(module.provideOkHttpClient3G4G(requestInterceptorProvider.get(), authenticatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same three arguments.
   */
  public static Factory<OkHttpClient> create(VnptIdNetworkModule module,
      Provider<VnptIdRequestInterceptor> requestInterceptorProvider,
      Provider<VnptIdTokenAuthenticator> authenticatorProvider) {
    return new VnptIdNetworkModule_ProvideOkHttpClient3G4GFactory(module, requestInterceptorProvider, authenticatorProvider);
  }
}
