/*
 * Dagger factory that builds a new VnptIdSessionTokenStore on every get(), asking the provider for
 * a Context each time; create() only wraps the provider, so no store exists until get() runs.
 */
package com.briveren.egov.vnptid.sdk.account;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VnptIdSessionTokenStore_Factory implements Factory<VnptIdSessionTokenStore> {
  private final Provider<Context> contextProvider;

  public VnptIdSessionTokenStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VnptIdSessionTokenStore get() {
    return new VnptIdSessionTokenStore(contextProvider.get());
  }

  public static Factory<VnptIdSessionTokenStore> create(Provider<Context> contextProvider) {
    return new VnptIdSessionTokenStore_Factory(contextProvider);
  }
}
