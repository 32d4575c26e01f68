/*
 * Sets the fragment's injected linkPresenter field from a Provider. Both injectMembers and
 * injectLinkPresenter ask the provider for a value on every call, so whether fragments share one
 * presenter depends on that provider's scope.
 */
package com.briveren.egov.vnptid.sdk.accountlink.fragment;

import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VnptIdAccountLinkAddFragment_MembersInjector implements MembersInjector<VnptIdAccountLinkAddFragment> {
  /**
   * Asked for a value on each injection, not once when this object is built.
   */
  private final Provider<VnptIdAccountLinkPresenter> linkPresenterProvider;

  public VnptIdAccountLinkAddFragment_MembersInjector(
      Provider<VnptIdAccountLinkPresenter> linkPresenterProvider) {
    this.linkPresenterProvider = linkPresenterProvider;
  }

  public static MembersInjector<VnptIdAccountLinkAddFragment> create(
      Provider<VnptIdAccountLinkPresenter> linkPresenterProvider) {
    return new VnptIdAccountLinkAddFragment_MembersInjector(linkPresenterProvider);
  }

  @Override
  public void injectMembers(VnptIdAccountLinkAddFragment instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.linkPresenter = linkPresenterProvider.get();
  }

  /**
   * This static form sets only this field and does no null check, so a null instance fails with a
   * plain NullPointerException when the field is written.
   */
  public static void injectLinkPresenter(VnptIdAccountLinkAddFragment instance,
      Provider<VnptIdAccountLinkPresenter> linkPresenterProvider) {
    instance.linkPresenter = linkPresenterProvider.get();
  }
}
