/*
 * Builds the interactor by taking a VnptIdService from its provider and calling the module method.
 * If that method returns null, checkNotNull throws NullPointerException with the given message.
 * Each get() calls the module again; any reuse depends on the component's scoping.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone;

import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdNewPhoneModule_ProvideInteractorFactory implements Factory<VnptIdNewPhoneInteractor> {
  private final VnptIdNewPhoneModule module;

  private final Provider<VnptIdService> vnptIdServiceProvider;

  public VnptIdNewPhoneModule_ProvideInteractorFactory(VnptIdNewPhoneModule module,
      Provider<VnptIdService> vnptIdServiceProvider) {
    this.module = module;
    this.vnptIdServiceProvider = vnptIdServiceProvider;
  }

  @Override
  public VnptIdNewPhoneInteractor get() {
    return Preconditions.checkNotNull(module.provideInteractor(vnptIdServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VnptIdNewPhoneInteractor> create(VnptIdNewPhoneModule module,
      Provider<VnptIdService> vnptIdServiceProvider) {
    return new VnptIdNewPhoneModule_ProvideInteractorFactory(module, vnptIdServiceProvider);
  }
}
