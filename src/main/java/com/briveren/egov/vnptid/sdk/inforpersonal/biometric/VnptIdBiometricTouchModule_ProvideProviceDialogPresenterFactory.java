/*
 * Supplies the biometric presenter to Dagger. Each get() takes an interactor from its provider,
 * passes it to the module's provider method, and rejects a null result through
 * Preconditions.checkNotNull. The static create builds the factory from the module and that
 * provider.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.biometric;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdBiometricTouchModule_ProvideProviceDialogPresenterFactory implements Factory<VnptIdBiometricTouchPresenter> {
  private final VnptIdBiometricTouchModule module;

  private final Provider<VnptIdBiometricTouchInteractor> provinceInteractorProvider;

  public VnptIdBiometricTouchModule_ProvideProviceDialogPresenterFactory(
      VnptIdBiometricTouchModule module,
      Provider<VnptIdBiometricTouchInteractor> provinceInteractorProvider) {
    this.module = module;
    this.provinceInteractorProvider = provinceInteractorProvider;
  }

  @Override
  public VnptIdBiometricTouchPresenter get() {
    return Preconditions.checkNotNull(
        module.provideProviceDialogPresenter(provinceInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VnptIdBiometricTouchPresenter> create(VnptIdBiometricTouchModule module,
      Provider<VnptIdBiometricTouchInteractor> provinceInteractorProvider) {
    return new VnptIdBiometricTouchModule_ProvideProviceDialogPresenterFactory(module, provinceInteractorProvider);
  }
}
