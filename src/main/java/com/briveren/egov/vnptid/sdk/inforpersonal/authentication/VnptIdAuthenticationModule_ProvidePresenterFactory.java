/*
 * Dagger Factory that builds the authentication presenter. Each get pulls an interactor from its
 * provider and hands it to the module's providePresenter, keeping no instance between calls.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VnptIdAuthenticationModule_ProvidePresenterFactory implements Factory<VnptIdAuthenticationPresenter> {
    private final VnptIdAuthenticationModule module;
    private final Provider<VnptIdAuthenticationInteractor> interactorProvider;

    public VnptIdAuthenticationModule_ProvidePresenterFactory(
            VnptIdAuthenticationModule module,
            Provider<VnptIdAuthenticationInteractor> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public VnptIdAuthenticationPresenter get() {
        // If the module returns a null presenter, this throws NullPointerException carrying the
        // message instead of returning it.
        return Preconditions.checkNotNull(
                module.providePresenter(interactorProvider.get()), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creation path with the same effect as the constructor.
     */
    public static Factory<VnptIdAuthenticationPresenter> create(VnptIdAuthenticationModule module,
                                                           Provider<VnptIdAuthenticationInteractor> interactorProvider) {
        return new VnptIdAuthenticationModule_ProvidePresenterFactory(module, interactorProvider);
    }
}
