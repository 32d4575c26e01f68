/*
 * Builds the session store for dependency injection by passing the injected Context into its
 * constructor.
 */
package com.briveren.egov.vnptid.sdk.login.session;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VnptIdSessionWebStore_Factory implements Factory<VnptIdSessionWebStore> {
  private final Provider<Context> contextProvider;

  public VnptIdSessionWebStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VnptIdSessionWebStore get() {
    // Each call creates a new store and takes a fresh Context from the provider, so this factory
    // caches nothing itself.
    return new VnptIdSessionWebStore(contextProvider.get());
  }

  public static Factory<VnptIdSessionWebStore> create(Provider<Context> contextProvider) {
    return new VnptIdSessionWebStore_Factory(contextProvider);
  }
}
