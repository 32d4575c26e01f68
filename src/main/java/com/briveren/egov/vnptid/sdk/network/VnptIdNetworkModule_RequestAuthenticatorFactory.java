/*
 * Supplies the okhttp3 Authenticator binding by passing the token authenticator from its provider
 * through the module's requestAuthenticator method. Each get() calls the module again.
 */
package com.briveren.egov.vnptid.sdk.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;

public final class VnptIdNetworkModule_RequestAuthenticatorFactory implements Factory<Authenticator> {
  private final VnptIdNetworkModule module;

  private final Provider<VnptIdTokenAuthenticator> authenticatorProvider;

  public VnptIdNetworkModule_RequestAuthenticatorFactory(VnptIdNetworkModule module,
      Provider<VnptIdTokenAuthenticator> authenticatorProvider) {
    this.module = module;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public Authenticator get() {
    // The module returns its argument unchanged, so the result is whatever the provider supplied.
    // It is still null-checked, and null throws NullPointerException.
    return Preconditions.checkNotNull(module.requestAuthenticator(authenticatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor.
   */
  public static Factory<Authenticator> create(VnptIdNetworkModule module,
      Provider<VnptIdTokenAuthenticator> authenticatorProvider) {
    return new VnptIdNetworkModule_RequestAuthenticatorFactory(module, authenticatorProvider);
  }
}
