/*
 * Factory that, on each get, resolves the interactor from its provider, passes it to the module's
 * providePresenter, and throws a NullPointerException if that returns null. Any sharing across
 * calls comes from how the component scopes it.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdNewUsernameModule_ProvidePresenterFactory implements Factory<VnptIdNewUsernamePresenter> {
  private final VnptIdNewUsernameModule module;

  private final Provider<VnptIdNewUsernameInteractor> interactorProvider;

  public VnptIdNewUsernameModule_ProvidePresenterFactory(VnptIdNewUsernameModule module,
      Provider<VnptIdNewUsernameInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VnptIdNewUsernamePresenter get() {
    // When the interactor provider is scoped, this call gets the shared interactor rather than a
    // new one.
    return Preconditions.checkNotNull(module.providePresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VnptIdNewUsernamePresenter> create(VnptIdNewUsernameModule module,
      Provider<VnptIdNewUsernameInteractor> interactorProvider) {
    return new VnptIdNewUsernameModule_ProvidePresenterFactory(module, interactorProvider);
  }
}
