/*
 * Sets the fragment's presenter field from a Provider. injectMembers rejects a null fragment, then
 * asks the provider for a value on each call.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class VnptIdInforIndentifiFragment_MembersInjector implements MembersInjector<VnptIdInforIndentifiFragment> {
  private final Provider<VnptIdIdentifiPresenter> identifiPresenterProvider;

  public VnptIdInforIndentifiFragment_MembersInjector(
      Provider<VnptIdIdentifiPresenter> identifiPresenterProvider) {
    this.identifiPresenterProvider = identifiPresenterProvider;
  }

  public static MembersInjector<VnptIdInforIndentifiFragment> create(
      Provider<VnptIdIdentifiPresenter> identifiPresenterProvider) {
    return new VnptIdInforIndentifiFragment_MembersInjector(identifiPresenterProvider);
  }

  @Override
  public void injectMembers(VnptIdInforIndentifiFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Writes straight into the package-visible field, which is why identifiPresenter is not
    // private.
    instance.identifiPresenter = identifiPresenterProvider.get();
  }

  /**
   * Performs the same assignment without the null check on the fragment.
   */
  public static void injectIdentifiPresenter(
      VnptIdInforIndentifiFragment instance,
      Provider<VnptIdIdentifiPresenter> identifiPresenterProvider) {
    instance.identifiPresenter = identifiPresenterProvider.get();
  }
}
