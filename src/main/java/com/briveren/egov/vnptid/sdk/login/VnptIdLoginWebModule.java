/*
 * Dagger module for the web login screen. The interactor is built from the session web store, the
 * session token store and the Tmdb and 3G4G web services. The presenter wraps whatever interactor
 * the graph provides, so it reaches the stores and the network only through that interactor.
 */
package com.briveren.egov.vnptid.sdk.login;

import com.briveren.egov.vnptid.sdk.account.VnptIdSessionTokenStore;
import com.briveren.egov.vnptid.sdk.login.session.VnptIdSessionWebStore;
import com.briveren.egov.vnptid.sdk.network.VnptId3G4GWebService;
import com.briveren.egov.vnptid.sdk.network.VnptIdTmdbWebService;

import dagger.Module;
import dagger.Provides;

/**
 * Neither provider is scoped, so each injection builds a new interactor and presenter.
 */
@Module
public class VnptIdLoginWebModule {
    @Provides
    VnptIdLoginWebInteractor provideLoginWebInteractor(VnptIdSessionWebStore sessionWebStore,
                                                       VnptIdSessionTokenStore sessionTokenStore,
                                                       VnptIdTmdbWebService tmdbWebService,
                                                       VnptId3G4GWebService service3G4G) {
        return new VnptIdLoginWebInteractorImpl(sessionWebStore, sessionTokenStore, tmdbWebService, service3G4G);
    }

    @Provides
    VnptIdLoginWebPresenter providePresenter(VnptIdLoginWebInteractor interactor) {
        // Called by the generated presenter factory with an interactor taken from this module's
        // other provider.
        return new VnptIdLoginWebPresenterImpl(interactor);
    }
}
