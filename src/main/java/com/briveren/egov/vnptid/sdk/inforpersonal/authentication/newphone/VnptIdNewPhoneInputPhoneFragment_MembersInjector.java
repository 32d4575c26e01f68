/*
 * Assigns the fragment's phonePresenter field from a provider. injectMembers throws
 * NullPointerException for a null fragment. The static injectPhonePresenter does the same
 * assignment without that check. Whether get() returns a shared presenter depends on the provider
 * passed in.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VnptIdNewPhoneInputPhoneFragment_MembersInjector implements MembersInjector<VnptIdNewPhoneInputPhoneFragment> {
  private final Provider<VnptIdNewPhonePresenter> phonePresenterProvider;

  public VnptIdNewPhoneInputPhoneFragment_MembersInjector(
      Provider<VnptIdNewPhonePresenter> phonePresenterProvider) {
    this.phonePresenterProvider = phonePresenterProvider;
  }

  public static MembersInjector<VnptIdNewPhoneInputPhoneFragment> create(
      Provider<VnptIdNewPhonePresenter> phonePresenterProvider) {
    return new VnptIdNewPhoneInputPhoneFragment_MembersInjector(phonePresenterProvider);
  }

  @Override
  public void injectMembers(VnptIdNewPhoneInputPhoneFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.phonePresenter = phonePresenterProvider.get();
  }

  public static void injectPhonePresenter(VnptIdNewPhoneInputPhoneFragment instance,
      Provider<VnptIdNewPhonePresenter> phonePresenterProvider) {
    instance.phonePresenter = phonePresenterProvider.get();
  }
}
