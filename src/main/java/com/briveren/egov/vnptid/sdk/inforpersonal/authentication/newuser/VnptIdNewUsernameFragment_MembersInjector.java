/*
 * Fills the fragment's @Inject usernamePresenter field from a Provider. The instance method
 * rejects a null fragment with a NullPointerException naming the problem; the static helper
 * assigns without that check.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class VnptIdNewUsernameFragment_MembersInjector
    implements MembersInjector<VnptIdNewUsernameFragment> {
  private final Provider<VnptIdNewUsernamePresenter> usernamePresenterProvider;

  public VnptIdNewUsernameFragment_MembersInjector(
      Provider<VnptIdNewUsernamePresenter> usernamePresenterProvider) {
    this.usernamePresenterProvider = usernamePresenterProvider;
  }

  public static MembersInjector<VnptIdNewUsernameFragment> create(
      Provider<VnptIdNewUsernamePresenter> usernamePresenterProvider) {
    return new VnptIdNewUsernameFragment_MembersInjector(usernamePresenterProvider);
  }

  @Override
  public void injectMembers(VnptIdNewUsernameFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each call asks the provider again, so whether fragments share one presenter depends on the
    // provider's scope.
    instance.usernamePresenter = usernamePresenterProvider.get();
  }

  public static void injectUsernamePresenter(
      VnptIdNewUsernameFragment instance,
      Provider<VnptIdNewUsernamePresenter> usernamePresenterProvider) {
    instance.usernamePresenter = usernamePresenterProvider.get();
  }
}
