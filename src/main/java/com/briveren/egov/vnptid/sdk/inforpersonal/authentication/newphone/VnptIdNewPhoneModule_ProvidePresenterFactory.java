/*
 * Builds the presenter by taking an interactor from its provider and calling
 * module.providePresenter. If that returns null, checkNotNull throws NullPointerException with the
 * given message. Each get() creates through the module again unless the caller caches the result.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdNewPhoneModule_ProvidePresenterFactory implements Factory<VnptIdNewPhonePresenter> {
  private final VnptIdNewPhoneModule module;

  private final Provider<VnptIdNewPhoneInteractor> interactorProvider;

  public VnptIdNewPhoneModule_ProvidePresenterFactory(VnptIdNewPhoneModule module,
      Provider<VnptIdNewPhoneInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VnptIdNewPhonePresenter get() {
    return Preconditions.checkNotNull(module.providePresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VnptIdNewPhonePresenter> create(VnptIdNewPhoneModule module,
      Provider<VnptIdNewPhoneInteractor> interactorProvider) {
    return new VnptIdNewPhoneModule_ProvidePresenterFactory(module, interactorProvider);
  }
}
