/*
 * Tells Dagger how to build the account-link presenter and interactor: the presenter takes the
 * interactor, and the interactor takes the service, the web service and the session token store
 * from the graph.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import com.briveren.egov.vnptid.sdk.account.VnptIdSessionTokenStore;
import com.briveren.egov.vnptid.sdk.network.VnptIdService;
import com.briveren.egov.vnptid.sdk.network.VnptIdTmdbWebService;

import dagger.Module;
import dagger.Provides;

@Module
public class VnptIdAccountLinkModule {
    /**
     * Both bindings carry the account-link scope, so a component with that scope hands out one
     * instance of each.
     */
    @VnptIdAccountLinkScope
    @Provides
    VnptIdAccountLinkPresenter providePresenter(VnptIdAccountLinkInteractor interactor) {
        return new VnptIdAccountLinkPresenterImpl(interactor);
    }

    @VnptIdAccountLinkScope
    @Provides
    VnptIdAccountLinkInteractor provideInteractor(VnptIdService vnptIdService,
                                            VnptIdTmdbWebService tmdbWebService,
                                            VnptIdSessionTokenStore sessionWebStore) {
        return new VnptIdAccountLinkInteractorImpl(vnptIdService, tmdbWebService, sessionWebStore);
    }


}
