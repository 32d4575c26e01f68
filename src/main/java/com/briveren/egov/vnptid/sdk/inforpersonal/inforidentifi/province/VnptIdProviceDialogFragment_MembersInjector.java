/*
 * Dagger members injector that fills the fragment's presenter field from a provider.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class VnptIdProviceDialogFragment_MembersInjector implements MembersInjector<VnptIdProviceDialogFragment> {
  private final Provider<VnptIdProviceDialogPresenter> proviceDialogPresenterProvider;

  public VnptIdProviceDialogFragment_MembersInjector(
      Provider<VnptIdProviceDialogPresenter> proviceDialogPresenterProvider) {
    this.proviceDialogPresenterProvider = proviceDialogPresenterProvider;
  }

  public static MembersInjector<VnptIdProviceDialogFragment> create(
      Provider<VnptIdProviceDialogPresenter> proviceDialogPresenterProvider) {
    return new VnptIdProviceDialogFragment_MembersInjector(proviceDialogPresenterProvider);
  }

  @Override
  public void injectMembers(VnptIdProviceDialogFragment instance) {
    // A null fragment fails here with the given message instead of at the field write.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // A presenter is fetched from the provider on each call, so each injection gets whatever the
    // provider returns at that moment.
    instance.proviceDialogPresenter = proviceDialogPresenterProvider.get();
  }

  /**
   * Static form of the same field write for callers holding a provider; unlike injectMembers it
   * does no null check on the instance.
   */
  public static void injectProviceDialogPresenter(VnptIdProviceDialogFragment instance,
      Provider<VnptIdProviceDialogPresenter> proviceDialogPresenterProvider) {
    instance.proviceDialogPresenter = proviceDialogPresenterProvider.get();
  }
}
