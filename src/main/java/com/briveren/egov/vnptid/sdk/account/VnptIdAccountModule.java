/*
 * Dagger module of the profile screen: the interactor is built from the session token store and
 * the web service, and the presenter wraps that interactor.
 */
package com.briveren.egov.vnptid.sdk.account;

import com.briveren.egov.vnptid.sdk.network.VnptIdTmdbWebService;

import dagger.Module;
import dagger.Provides;

/**
 * The profile screen's interactor and presenter; the component memoizes both per child.
 */
@Module
public class VnptIdAccountModule {
    /**
     * Carries no scope annotation, so Dagger calls it again for each request.
     */
    @Provides
    VnptIdAccountInteractor provideInteractor(VnptIdSessionTokenStore sessionTokenStore, VnptIdTmdbWebService tmdbWebService) {
        return new VnptIdAccountInteractorImpl(sessionTokenStore, tmdbWebService);
    }

    /**
     * Also unscoped: each injection gets its own presenter and interactor.
     */
    @Provides
    VnptIdAccountPresenter providePresenter(VnptIdAccountInteractor interactor) {
        return new VnptIdAccountPresenterImpl(interactor);
    }
}
