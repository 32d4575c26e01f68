/*
 * Factory that, on each get, fetches the service from its provider, passes it to the module's
 * provideInteractor, and rejects a null result with a NullPointerException. It does no caching
 * itself; any reuse depends on how the component wraps it for the scope.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser;

import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdNewUsernameModule_ProvideInteractorFactory implements Factory<VnptIdNewUsernameInteractor> {
  private final VnptIdNewUsernameModule module;

  private final Provider<VnptIdService> vnptIdServiceProvider;

  public VnptIdNewUsernameModule_ProvideInteractorFactory(VnptIdNewUsernameModule module,
      Provider<VnptIdService> vnptIdServiceProvider) {
    this.module = module;
    this.vnptIdServiceProvider = vnptIdServiceProvider;
  }

  @Override
  public VnptIdNewUsernameInteractor get() {
    // The service is resolved before provideInteractor runs, so a failure there surfaces before
    // any interactor is built.
    return Preconditions.checkNotNull(module.provideInteractor(vnptIdServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VnptIdNewUsernameInteractor> create(VnptIdNewUsernameModule module,
      Provider<VnptIdService> vnptIdServiceProvider) {
    return new VnptIdNewUsernameModule_ProvideInteractorFactory(module, vnptIdServiceProvider);
  }
}
