/*
 * Implements the web login data layer by delegating. Login options and key store data come from
 * the web session store, client info, cookies and tokens go to the token store, and network calls
 * go to the main web service or the mobile-network service. getUserInfor chains the
 * authorization-code token exchange and then the user-info request with the new access token,
 * saving the tokens in between. getUserToken only reads what was saved.
 */
package com.briveren.egov.vnptid.sdk.login;

import com.briveren.egov.vnptid.sdk.account.VnptIdSessionTokenStore;
import com.briveren.egov.vnptid.sdk.account.VnptIdTokenResponse;
import com.briveren.egov.vnptid.sdk.account.VnptIdUserInforResponse;
import com.briveren.egov.vnptid.sdk.login.session.VnptIdSessionWebStore;
import com.briveren.egov.vnptid.sdk.network.VnptId3G4GWebService;
import com.briveren.egov.vnptid.sdk.network.VnptIdTmdbWebService;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

public class VnptIdLoginWebInteractorImpl implements VnptIdLoginWebInteractor {
    /** The redirect the login page was opened with; the token request must repeat it. */
    static final String REDIRECT_URI = "https://id.digilife.briveren.com.vn/authenticationendpoint/login-mobile-success.jsp";

    private final VnptIdSessionWebStore sessionWebStore;
    private final VnptIdSessionTokenStore sessionTokenStore;
    private final VnptIdTmdbWebService tmdbWebService;
    private final VnptId3G4GWebService service3G4G;

    public VnptIdLoginWebInteractorImpl(VnptIdSessionWebStore sessionWebStore, VnptIdSessionTokenStore sessionTokenStore,
                                        VnptIdTmdbWebService tmdbWebService, VnptId3G4GWebService service3G4G) {
        this.sessionWebStore = sessionWebStore;
        this.sessionTokenStore = sessionTokenStore;
        this.tmdbWebService = tmdbWebService;
        this.service3G4G = service3G4G;
    }

    @Override
    public String getDataLogin() {
        return sessionWebStore.getOptionLogin();
    }

    @Override
    public String getDataKeyStore() {
        return sessionWebStore.getDataOptionKeyStore();
    }

    @Override
    public void saveClientInfo(String clientInfo) {
        sessionTokenStore.setClientSPServer(clientInfo);
    }

    @Override
    public void saveCookieFromServer(String cookie) {
        sessionTokenStore.setCookieServer(cookie);
    }

    @Override
    public Observable<VnptIdUserInforResponse> getUserInfor(String code) {
        // These fallback credentials are used as they are when the token store holds no client
        // info.
        String clientId = "YOUR_CLIENT_ID";
        String clientSecret = "YOUR_CLIENT_SECRET";
        String clientSp = sessionTokenStore.getClientSPServer();
        if (clientSp != null && !clientSp.isEmpty()) {
            // Client info is split on colons, so "abc:xyz" gives id abc and secret xyz. "abc" or
            // "abc:" keeps the fallback secret, because split drops a trailing empty part. "a:b:c"
            // uses only a and b.
            String[] parts = clientSp.split(":");
            clientId = parts[0];
            if (parts.length > 1) clientSecret = parts[1];
        }
        // These are the OAuth 2.0 authorization-code grant fields, and the code is sent as
        // received, with no empty check.
        Map<String, String> fields = new HashMap<>();
        fields.put("grant_type", "authorization_code");
        fields.put("code", code);
        fields.put("redirect_uri", REDIRECT_URI);
        fields.put("client_id", clientId);
        fields.put("client_secret", clientSecret);
        return tmdbWebService.getUserToken(fields)
                .flatMap(tokenResponse -> {
                    // Stored before user info is asked for, so the session has its tokens even if
                    // that second call fails.
                    sessionTokenStore.setSessionTokenStore(tokenResponse);
                    // The access token is passed as a "Bearer <token>" string. If either request
                    // fails, the returned Observable ends with that error.
                    return tmdbWebService.getUserInfor("Bearer " + tokenResponse.getAccessToken());
                });
    }

    @Override
    public VnptIdTokenResponse getUserToken() {
        // This only reads the token store and makes no server call.
        return sessionTokenStore.getSessionToken();
    }

    @Override
    public Observable<VnptIdGetTicketResponse> getLogin3G4G(String transactionId) {
        // The call is passed straight to the mobile-network service with no schedulers applied, so
        // the caller decides the threads.
        return service3G4G.getTicket3G4G(transactionId);
    }

    @Override
    public Observable<VnptIdGetCookieResponse> getCookieSessionLogin(VnptIdGetCookieRequest request) {
        return tmdbWebService.getCookieSessionLogin(request);
    }

    @Override
    public Observable<VnptIdSendCookieResponse> getOtpCookie(String cookies, String code) {
        return tmdbWebService.getOtpCookie(cookies, code);
    }
}
