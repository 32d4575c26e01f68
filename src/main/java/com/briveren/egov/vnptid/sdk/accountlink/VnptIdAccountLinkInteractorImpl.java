/*
 * Passes each account-link call through to VnptIdService and unwraps list responses to their inner
 * lists. Token refresh goes through VnptIdTmdbWebService. VnptIdSessionTokenStore supplies the
 * stored client credentials and refresh token and receives the new token object. The store's
 * refresh flag is set when a refresh starts and cleared only by resetRefreshToken.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import com.briveren.egov.vnptid.sdk.account.VnptIdSessionTokenStore;
import com.briveren.egov.vnptid.sdk.account.VnptIdTokenResponse;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import com.briveren.egov.vnptid.sdk.network.VnptIdService;
import com.briveren.egov.vnptid.sdk.network.VnptIdTmdbWebService;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VnptIdAccountLinkInteractorImpl implements VnptIdAccountLinkInteractor {
    VnptIdService vnptIdService;
    VnptIdTmdbWebService tmdbWebService;
    private VnptIdSessionTokenStore sessionTokenStore;

    public VnptIdAccountLinkInteractorImpl(VnptIdService vnptIdService, VnptIdTmdbWebService tmdbWebService, VnptIdSessionTokenStore sessionTokenStore) {
        this.vnptIdService = vnptIdService;
        this.tmdbWebService = tmdbWebService;
        this.sessionTokenStore = sessionTokenStore;
    }

    @Override
    public Observable<List<VnptIdItemListAccountLink>> getListAccoutLink() {
        // Emits only the wrapper's data list; a null list would make the RxJava map step fail with
        // an error.
        return this.vnptIdService.getListAccoutLink().map(VnptIdListAccountLinkWrapper::getData);
    }

    @Override
    public Observable<List<VnptIdItemServiceAccountLink>> getListServiceAccoutLink() {
        return this.vnptIdService.getListServiceAccoutLink().map(VnptIdListServiceAccountLinkWrapper::getServices);
    }

    @Override
    public Observable<VnptIdResponse> updateFromAccoutLink(VnptIdAccountLinkDataInfoWrapper attr) {
        return this.vnptIdService.updateFromAccoutLink(attr);
    }

    @Override
    public Observable<VnptIdAccountLinkDataInfoWrapper> checkAccountLink(VnptIdCheckAccountRequest dataInfo) {
        return this.vnptIdService.checkAccountLink(dataInfo);
    }

    @Override
    public Observable<VnptIdAccountLinkDataInfoWrapper> deleteAccAndAddAccountLinkNew(VnptIdCheckAccountRequest attr) {
        return this.vnptIdService.deleteAccAndaddAccountLinkNew(attr);
    }

    @Override
    public Observable<VnptIdResponse> deleteAccountLink(String id) {
        return this.vnptIdService.deleteAccountLink(id);
    }


    @Override
    public Observable<VnptIdTokenResponse> getRefreshToken() {
        // The flag is raised before the request is built and stays true even if the request fails,
        // until resetRefreshToken clears it.
        this.sessionTokenStore.setRefreshToken(true);
        String clientId = "YOUR_CLIENT_ID";
        String clientSecret = "YOUR_CLIENT_SECRET";
        // Stored client credentials have the form "clientId:clientSecret"
        if (this.sessionTokenStore.getClientSPServer() != null && !this.sessionTokenStore.getClientSPServer().isEmpty()) {
            // The stored value must contain a colon: "abc:xyz" gives clientId abc and clientSecret
            // xyz, and with "a:b:c" the part c is dropped; when nothing is stored,
            // getClientSPServer returns "" and the defaults above are kept.
            String[] partsSecert = this.sessionTokenStore.getClientSPServer().split(":");
            clientId = partsSecert[0];
            clientSecret = partsSecert[1];
        }

        Map<String, String> entityMap = new HashMap<>();
        entityMap.put("grant_type", "refresh_token");
        // Sends the refresh token of the current token object, or "" when none is set.
        entityMap.put("refresh_token", this.sessionTokenStore.getRefreshTokenStore());
        entityMap.put("client_id", clientId);
        entityMap.put("client_secret", clientSecret);
        return this.tmdbWebService.getRefreshTokenUser(entityMap)
                .flatMap(vnptIdTokenResponse -> {
                    if (vnptIdTokenResponse != null) {
                        // The new token object replaces the one held by the application before it
                        // is emitted, so subscribers already read the refreshed tokens from the
                        // store.
                        sessionTokenStore.setSessionTokenStore(vnptIdTokenResponse);

                    }
                    return Observable.just(vnptIdTokenResponse);
                });
    }

    @Override
    public Observable<VnptIdRefreshTokenResponse> getNewRefreshToken(String token) {
        // Each response's refresh token is overwritten with the one currently stored, so callers
        // get the stored value, not one from this response.
        return tmdbWebService.getTokenUserNew(VnptIdTmdbWebService.EmptyRequest.INSTANCE).map(this::updateRefreshToken);
    }

    @Override
    public void resetRefreshToken() {
        this.sessionTokenStore.setRefreshToken(false);

    }

    private VnptIdRefreshTokenResponse updateRefreshToken(VnptIdRefreshTokenResponse wrapper) {
        wrapper.setRefreshToken(sessionTokenStore.getRefreshTokenStore());

        return wrapper;

    }

}
