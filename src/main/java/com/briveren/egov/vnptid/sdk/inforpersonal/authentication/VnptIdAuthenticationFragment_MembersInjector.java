/*
 * Assigns the fragment's presenter field from a Provider. A component holding this injector calls
 * injectMembers with the fragment, and each call takes a fresh value from the Provider.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class VnptIdAuthenticationFragment_MembersInjector implements MembersInjector<VnptIdAuthenticationFragment> {
  private final Provider<VnptIdAuthenticationPresenter> authenPresenterProvider;

  public VnptIdAuthenticationFragment_MembersInjector(Provider<VnptIdAuthenticationPresenter> authenPresenterProvider) {
    this.authenPresenterProvider = authenPresenterProvider;
  }

  public static MembersInjector<VnptIdAuthenticationFragment> create(Provider<VnptIdAuthenticationPresenter> authenPresenterProvider) {
    return new VnptIdAuthenticationFragment_MembersInjector(authenPresenterProvider);
  }

  @Override
  public void injectMembers(VnptIdAuthenticationFragment instance) {
    // A null fragment fails here with a message before any field is touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.authenPresenter = authenPresenterProvider.get();
  }

  /**
   * Static variant that sets only the presenter field, without the null check.
   */
  public static void injectAuthenPresenter(VnptIdAuthenticationFragment instance,
      Provider<VnptIdAuthenticationPresenter> authenPresenterProvider) {
    instance.authenPresenter = authenPresenterProvider.get();
  }
}
