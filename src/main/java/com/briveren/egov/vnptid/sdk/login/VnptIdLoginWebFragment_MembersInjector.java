/*
 * Fills the login fragment's loginPresenter and sessionWebStore fields from two providers.
 * injectMembers sets both at once, while the static helpers set one field each. create builds the
 * injector from the two providers.
 */
package com.briveren.egov.vnptid.sdk.login;

import com.briveren.egov.vnptid.sdk.login.session.VnptIdSessionWebStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VnptIdLoginWebFragment_MembersInjector implements MembersInjector<VnptIdLoginWebFragment> {
  private final Provider<VnptIdLoginWebPresenter> loginPresenterProvider;

  private final Provider<VnptIdSessionWebStore> sessionWebStoreProvider;

  public VnptIdLoginWebFragment_MembersInjector(
      Provider<VnptIdLoginWebPresenter> loginPresenterProvider,
      Provider<VnptIdSessionWebStore> sessionWebStoreProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
    this.sessionWebStoreProvider = sessionWebStoreProvider;
  }

  public static MembersInjector<VnptIdLoginWebFragment> create(
      Provider<VnptIdLoginWebPresenter> loginPresenterProvider,
      Provider<VnptIdSessionWebStore> sessionWebStoreProvider) {
    return new VnptIdLoginWebFragment_MembersInjector(loginPresenterProvider, sessionWebStoreProvider);
  }

  @Override
  public void injectMembers(VnptIdLoginWebFragment instance) {
    // A null fragment is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set first, then the session store. Each get() may return a new or a shared
    // object, depending on how that provider is scoped.
    instance.loginPresenter = loginPresenterProvider.get();
    instance.sessionWebStore = sessionWebStoreProvider.get();
  }

  public static void injectLoginPresenter(VnptIdLoginWebFragment instance,
      Provider<VnptIdLoginWebPresenter> loginPresenterProvider) {
    instance.loginPresenter = loginPresenterProvider.get();
  }

  public static void injectSessionWebStore(VnptIdLoginWebFragment instance,
      Provider<VnptIdSessionWebStore> sessionWebStoreProvider) {
    instance.sessionWebStore = sessionWebStoreProvider.get();
  }
}
