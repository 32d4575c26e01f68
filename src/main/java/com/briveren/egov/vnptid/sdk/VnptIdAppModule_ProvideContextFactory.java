/*
 * Dagger's provider for the Context binding: get asks the module on each call and throws a
 * NullPointerException with the shown message when it returns null, because the @Provides method
 * is not @Nullable.
 */
package com.briveren.egov.vnptid.sdk;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdAppModule_ProvideContextFactory implements Factory<Context> {
  private final VnptIdAppModule module;

  public VnptIdAppModule_ProvideContextFactory(VnptIdAppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(VnptIdAppModule module) {
    return new VnptIdAppModule_ProvideContextFactory(module);
  }
}
