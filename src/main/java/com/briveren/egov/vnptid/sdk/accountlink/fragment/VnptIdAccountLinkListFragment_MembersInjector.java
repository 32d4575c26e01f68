/*
 * Dagger members injector for VnptIdAccountLinkListFragment. It holds a provider for
 * VnptIdAccountLinkPresenter and writes the provider's result straight into the fragment's
 * package-private linkPresenter field, which is why that field is not private.
 */
package com.briveren.egov.vnptid.sdk.accountlink.fragment;

import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VnptIdAccountLinkListFragment_MembersInjector implements MembersInjector<VnptIdAccountLinkListFragment> {
  private final Provider<VnptIdAccountLinkPresenter> linkPresenterProvider;

  public VnptIdAccountLinkListFragment_MembersInjector(
      Provider<VnptIdAccountLinkPresenter> linkPresenterProvider) {
    this.linkPresenterProvider = linkPresenterProvider;
  }

  public static MembersInjector<VnptIdAccountLinkListFragment> create(
      Provider<VnptIdAccountLinkPresenter> linkPresenterProvider) {
    return new VnptIdAccountLinkListFragment_MembersInjector(linkPresenterProvider);
  }

  @Override
  public void injectMembers(VnptIdAccountLinkListFragment instance) {
    // A null fragment is rejected with NullPointerException before anything is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.linkPresenter = linkPresenterProvider.get();
  }

  /**
   * Static form of the same field assignment; it does no null check, so a null instance fails on
   * the field write.
   */
  public static void injectLinkPresenter(VnptIdAccountLinkListFragment instance,
      Provider<VnptIdAccountLinkPresenter> linkPresenterProvider) {
    instance.linkPresenter = linkPresenterProvider.get();
  }
}
