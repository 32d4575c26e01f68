/*
 * Dagger members injector that sets the fragment's phonePresenter field, calling the provider once
 * on each injection.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class VnptIdNewPhoneInputOTPFragment_MembersInjector
    implements MembersInjector<VnptIdNewPhoneInputOTPFragment> {
  private final Provider<VnptIdNewPhonePresenter> phonePresenterProvider;

  public VnptIdNewPhoneInputOTPFragment_MembersInjector(
      Provider<VnptIdNewPhonePresenter> phonePresenterProvider) {
    this.phonePresenterProvider = phonePresenterProvider;
  }

  public static MembersInjector<VnptIdNewPhoneInputOTPFragment> create(
      Provider<VnptIdNewPhonePresenter> phonePresenterProvider) {
    return new VnptIdNewPhoneInputOTPFragment_MembersInjector(phonePresenterProvider);
  }

  @Override
  public void injectMembers(VnptIdNewPhoneInputOTPFragment instance) {
    // Rejects a null fragment with a NullPointerException before any field is written.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.phonePresenter = phonePresenterProvider.get();
  }

  /**
   * Static variant that assigns the field straight from the provider, with no null check on the
   * instance.
   */
  public static void injectPhonePresenter(VnptIdNewPhoneInputOTPFragment instance,
      Provider<VnptIdNewPhonePresenter> phonePresenterProvider) {
    instance.phonePresenter = phonePresenterProvider.get();
  }
}
