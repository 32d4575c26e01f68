/*
 * Dagger factory for VnptIdRequestInterceptor. get() fetches the session token store from its
 * provider and passes it to the constructor. The interceptor reads the ID token and route from
 * that store on every request, so the store received here decides what outgoing calls carry.
 */
package com.briveren.egov.vnptid.sdk.network;

import com.briveren.egov.vnptid.sdk.account.VnptIdSessionTokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new interceptor; the component memoizes it.
 */
public final class VnptIdRequestInterceptor_Factory implements Factory<VnptIdRequestInterceptor> {
  private final Provider<VnptIdSessionTokenStore> sessionTokenStoreProvider;

  public VnptIdRequestInterceptor_Factory(Provider<VnptIdSessionTokenStore> sessionTokenStoreProvider) {
    this.sessionTokenStoreProvider = sessionTokenStoreProvider;
  }

  @Override
  public VnptIdRequestInterceptor get() {
    // The store is fetched when get() runs, not when the factory is constructed.
    return new VnptIdRequestInterceptor(sessionTokenStoreProvider.get());
  }

  public static Factory<VnptIdRequestInterceptor> create(
      Provider<VnptIdSessionTokenStore> sessionTokenStoreProvider) {
    return new VnptIdRequestInterceptor_Factory(sessionTokenStoreProvider);
  }
}
