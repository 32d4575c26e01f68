/*
 * Dagger factory that builds the password-change interactor on each get() call. It takes a service
 * from its provider and passes it to the module's provideInteractor method.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword;

import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdNewPasswordModule_ProvideInteractorFactory
    implements Factory<VnptIdNewPasswordInteractor> {
  private final VnptIdNewPasswordModule module;

  private final Provider<VnptIdService> vnptIdServiceProvider;

  public VnptIdNewPasswordModule_ProvideInteractorFactory(
      VnptIdNewPasswordModule module, Provider<VnptIdService> vnptIdServiceProvider) {
    this.module = module;
    this.vnptIdServiceProvider = vnptIdServiceProvider;
  }

  @Override
  public VnptIdNewPasswordInteractor get() {
    // Throws a NullPointerException with this message if the module returns null, because the
    // provide method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideInteractor(vnptIdServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and the provider; no service is requested until get() is called.
   */
  public static Factory<VnptIdNewPasswordInteractor> create(
      VnptIdNewPasswordModule module, Provider<VnptIdService> vnptIdServiceProvider) {
    return new VnptIdNewPasswordModule_ProvideInteractorFactory(module, vnptIdServiceProvider);
  }
}
