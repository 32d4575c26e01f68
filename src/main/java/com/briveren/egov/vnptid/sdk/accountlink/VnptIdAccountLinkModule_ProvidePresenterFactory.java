/*
 * Produces presenters for Dagger by handing the current interactor from its provider to
 * VnptIdAccountLinkModule.providePresenter on every get call, then refusing a null result with
 * NullPointerException.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdAccountLinkModule_ProvidePresenterFactory implements Factory<VnptIdAccountLinkPresenter> {
  private final VnptIdAccountLinkModule module;

  /**
   * The interactor comes through a Provider, so it is resolved only when get runs.
   */
  private final Provider<VnptIdAccountLinkInteractor> interactorProvider;

  public VnptIdAccountLinkModule_ProvidePresenterFactory(VnptIdAccountLinkModule module,
      Provider<VnptIdAccountLinkInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VnptIdAccountLinkPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor with the same arguments.
   */
  public static Factory<VnptIdAccountLinkPresenter> create(VnptIdAccountLinkModule module,
      Provider<VnptIdAccountLinkInteractor> interactorProvider) {
    return new VnptIdAccountLinkModule_ProvidePresenterFactory(module, interactorProvider);
  }
}
