/*
 * Dagger factory behind providePresenter. Each get() fetches an interactor from its provider and
 * passes it to the module method, so every new presenter also pulls whatever that provider
 * returns.
 */
package com.briveren.egov.vnptid.sdk.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdLoginWebModule_ProvidePresenterFactory implements Factory<VnptIdLoginWebPresenter> {
  private final VnptIdLoginWebModule module;

  private final Provider<VnptIdLoginWebInteractor> interactorProvider;

  public VnptIdLoginWebModule_ProvidePresenterFactory(VnptIdLoginWebModule module,
      Provider<VnptIdLoginWebInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VnptIdLoginWebPresenter get() {
    // A null result from providePresenter throws NullPointerException with the given message.
    return Preconditions.checkNotNull(module.providePresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VnptIdLoginWebPresenter> create(VnptIdLoginWebModule module,
      Provider<VnptIdLoginWebInteractor> interactorProvider) {
    return new VnptIdLoginWebModule_ProvidePresenterFactory(module, interactorProvider);
  }
}
