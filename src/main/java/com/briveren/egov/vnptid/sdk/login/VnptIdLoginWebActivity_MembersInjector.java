/*
 * Sets the login activity's tokenStore field from a provider. It does this either through the
 * MembersInjector interface or through the static injectTokenStore helper, and create builds the
 * instance form. Each call asks the provider again, so whether callers share one store depends on
 * how the provider is scoped.
 */
package com.briveren.egov.vnptid.sdk.login;

import com.briveren.egov.vnptid.sdk.account.VnptIdSessionTokenStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VnptIdLoginWebActivity_MembersInjector implements MembersInjector<VnptIdLoginWebActivity> {
  private final Provider<VnptIdSessionTokenStore> tokenStoreProvider;

  public VnptIdLoginWebActivity_MembersInjector(Provider<VnptIdSessionTokenStore> tokenStoreProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static MembersInjector<VnptIdLoginWebActivity> create(
      Provider<VnptIdSessionTokenStore> tokenStoreProvider) {
    return new VnptIdLoginWebActivity_MembersInjector(tokenStoreProvider);
  }

  @Override
  public void injectMembers(VnptIdLoginWebActivity instance) {
    // A null activity is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tokenStore = tokenStoreProvider.get();
  }

  public static void injectTokenStore(VnptIdLoginWebActivity instance,
      Provider<VnptIdSessionTokenStore> tokenStoreProvider) {
    instance.tokenStore = tokenStoreProvider.get();
  }
}
