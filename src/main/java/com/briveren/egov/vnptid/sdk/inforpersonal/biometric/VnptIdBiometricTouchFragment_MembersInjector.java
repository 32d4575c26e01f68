/*
 * Fills the fragment's injected presenter field from a Provider, taking a value from get() on each
 * injection. injectMembers rejects a null fragment with a NullPointerException, while the static
 * injectBioPresenter makes the same assignment without that check.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.biometric;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class VnptIdBiometricTouchFragment_MembersInjector implements MembersInjector<VnptIdBiometricTouchFragment> {
  private final Provider<VnptIdBiometricTouchPresenter> bioPresenterProvider;

  public VnptIdBiometricTouchFragment_MembersInjector(
      Provider<VnptIdBiometricTouchPresenter> bioPresenterProvider) {
    this.bioPresenterProvider = bioPresenterProvider;
  }

  public static MembersInjector<VnptIdBiometricTouchFragment> create(
      Provider<VnptIdBiometricTouchPresenter> bioPresenterProvider) {
    return new VnptIdBiometricTouchFragment_MembersInjector(bioPresenterProvider);
  }

  @Override
  public void injectMembers(VnptIdBiometricTouchFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Whether each call returns a new presenter depends on the Provider passed in.
    instance.bioPresenter = bioPresenterProvider.get();
  }

  public static void injectBioPresenter(VnptIdBiometricTouchFragment instance,
      Provider<VnptIdBiometricTouchPresenter> bioPresenterProvider) {
    instance.bioPresenter = bioPresenterProvider.get();
  }
}
