/*
 * Dagger factory that builds the password-change presenter on each get() call. It takes an
 * interactor from its provider and passes it to the module's providePresenter method.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdNewPasswordModule_ProvidePresenterFactory
    implements Factory<VnptIdNewPasswordPresenter> {
  private final VnptIdNewPasswordModule module;

  private final Provider<VnptIdNewPasswordInteractor> interactorProvider;

  public VnptIdNewPasswordModule_ProvidePresenterFactory(
      VnptIdNewPasswordModule module, Provider<VnptIdNewPasswordInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VnptIdNewPasswordPresenter get() {
    // Throws a NullPointerException with this message if the module returns null, because the
    // provide method is not marked nullable.
    return Preconditions.checkNotNull(
        module.providePresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and the provider; no interactor is requested until get() is called.
   */
  public static Factory<VnptIdNewPasswordPresenter> create(
      VnptIdNewPasswordModule module, Provider<VnptIdNewPasswordInteractor> interactorProvider) {
    return new VnptIdNewPasswordModule_ProvidePresenterFactory(module, interactorProvider);
  }
}
