/*
 * Dagger factory that builds a new VnptIdProvinceStore on each get(), reading the Context from its
 * provider at that moment, not when the factory is constructed.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VnptIdProvinceStore_Factory implements Factory<VnptIdProvinceStore> {
  private final Provider<Context> contextProvider;

  public VnptIdProvinceStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VnptIdProvinceStore get() {
    return new VnptIdProvinceStore(contextProvider.get());
  }

  /**
   * Static creator returning the factory under its Factory interface.
   */
  public static Factory<VnptIdProvinceStore> create(Provider<Context> contextProvider) {
    return new VnptIdProvinceStore_Factory(contextProvider);
  }
}
