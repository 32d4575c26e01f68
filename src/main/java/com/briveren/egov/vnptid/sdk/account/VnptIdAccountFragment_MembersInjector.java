/*
 * Dagger members injector for the profile fragment: injectMembers, reached through the component's
 * inject method, rejects a null fragment and sets its accountPresenter field from the provider.
 */
package com.briveren.egov.vnptid.sdk.account;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Writes the presenter straight into the package-private field, which is why that field cannot be
 * private.
 */
public final class VnptIdAccountFragment_MembersInjector implements MembersInjector<VnptIdAccountFragment> {
  private final Provider<VnptIdAccountPresenter> accountPresenterProvider;

  public VnptIdAccountFragment_MembersInjector(
      Provider<VnptIdAccountPresenter> accountPresenterProvider) {
    this.accountPresenterProvider = accountPresenterProvider;
  }

  public static MembersInjector<VnptIdAccountFragment> create(
      Provider<VnptIdAccountPresenter> accountPresenterProvider) {
    return new VnptIdAccountFragment_MembersInjector(accountPresenterProvider);
  }

  @Override
  public void injectMembers(VnptIdAccountFragment instance) {
    // Fails with a NullPointerException that carries this message.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Takes a value from the provider on each call; whether that is a new presenter depends on the
    // provider.
    instance.accountPresenter = accountPresenterProvider.get();
  }

  /**
   * Static form of the same assignment, with the provider passed in and no null check on the
   * instance.
   */
  public static void injectAccountPresenter(VnptIdAccountFragment instance,
      Provider<VnptIdAccountPresenter> accountPresenterProvider) {
    instance.accountPresenter = accountPresenterProvider.get();
  }
}
