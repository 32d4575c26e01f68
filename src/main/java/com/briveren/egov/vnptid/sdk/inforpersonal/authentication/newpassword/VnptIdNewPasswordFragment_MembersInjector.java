/*
 * Fills the fragment's injected presenter field from a provider, acting as the dependency graph's
 * members injector for VnptIdNewPasswordFragment.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class VnptIdNewPasswordFragment_MembersInjector implements
    MembersInjector<VnptIdNewPasswordFragment> {
  private final Provider<VnptIdNewPasswordPresenter> passwordPresenterProvider;

  public VnptIdNewPasswordFragment_MembersInjector(
      Provider<VnptIdNewPasswordPresenter> passwordPresenterProvider) {
    this.passwordPresenterProvider = passwordPresenterProvider;
  }

  public static MembersInjector<VnptIdNewPasswordFragment> create(
      Provider<VnptIdNewPasswordPresenter> passwordPresenterProvider) {
    return new VnptIdNewPasswordFragment_MembersInjector(passwordPresenterProvider);
  }

  @Override
  public void injectMembers(VnptIdNewPasswordFragment instance) {
    // A null fragment is rejected. Otherwise the provider is asked for a presenter on each call,
    // so whether instances repeat depends on the provider.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.passwordPresenter = passwordPresenterProvider.get();
  }

  /**
   * Static variant that sets the same field from a caller-supplied provider, without the null
   * check.
   */
  public static void injectPasswordPresenter(VnptIdNewPasswordFragment instance,
      Provider<VnptIdNewPasswordPresenter> passwordPresenterProvider) {
    instance.passwordPresenter = passwordPresenterProvider.get();
  }
}
