/*
 * Dagger factory that produces the profile presenter: get takes an interactor from its provider
 * and passes it to the module's providePresenter.
 */
package com.briveren.egov.vnptid.sdk.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdAccountModule_ProvidePresenterFactory implements Factory<VnptIdAccountPresenter> {
  private final VnptIdAccountModule module;

  private final Provider<VnptIdAccountInteractor> interactorProvider;

  public VnptIdAccountModule_ProvidePresenterFactory(VnptIdAccountModule module,
      Provider<VnptIdAccountInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VnptIdAccountPresenter get() {
    // Requests a fresh interactor from the provider and throws a NullPointerException with this
    // message if the module returns null.
    return Preconditions.checkNotNull(module.providePresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VnptIdAccountPresenter> create(VnptIdAccountModule module,
      Provider<VnptIdAccountInteractor> interactorProvider) {
    return new VnptIdAccountModule_ProvidePresenterFactory(module, interactorProvider);
  }
}
