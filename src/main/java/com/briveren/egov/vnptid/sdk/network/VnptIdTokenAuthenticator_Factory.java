/*
 * Dagger factory for VnptIdTokenAuthenticator. get() resolves the session token store and
 * constructs the authenticator with it. Each authenticator creates its own OkHttpClient for
 * refresh calls in a field initializer, so every get() also builds a new client.
 */
package com.briveren.egov.vnptid.sdk.network;

import com.briveren.egov.vnptid.sdk.account.VnptIdSessionTokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new authenticator; nothing is cached here.
 */
public final class VnptIdTokenAuthenticator_Factory implements Factory<VnptIdTokenAuthenticator> {
  private final Provider<VnptIdSessionTokenStore> sessionTokenStoreProvider;

  public VnptIdTokenAuthenticator_Factory(Provider<VnptIdSessionTokenStore> sessionTokenStoreProvider) {
    this.sessionTokenStoreProvider = sessionTokenStoreProvider;
  }

  @Override
  public VnptIdTokenAuthenticator get() {
    return new VnptIdTokenAuthenticator(sessionTokenStoreProvider.get());
  }

  public static Factory<VnptIdTokenAuthenticator> create(
      Provider<VnptIdSessionTokenStore> sessionTokenStoreProvider) {
    return new VnptIdTokenAuthenticator_Factory(sessionTokenStoreProvider);
  }
}
