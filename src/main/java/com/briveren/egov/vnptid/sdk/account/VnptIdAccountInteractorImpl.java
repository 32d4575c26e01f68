/*
 * Loads the profile with two chained server calls. An authorization-code token request goes first,
 * then a user-info request that is authorized with the returned access token. Client credentials
 * are taken from the session token store when it holds a client value. The token answer is written
 * back into that store before the second call starts.
 */
package com.briveren.egov.vnptid.sdk.account;

import com.briveren.egov.vnptid.sdk.network.VnptIdTmdbWebService;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

public class VnptIdAccountInteractorImpl implements VnptIdAccountInteractor {
    /** The redirect the login page was opened with; the token request must repeat it. */
    private static final String REDIRECT_URI = "https://id.digilife.briveren.com.vn/authenticationendpoint/login-mobile-success.jsp";

    private final VnptIdSessionTokenStore sessionTokenStore;
    private final VnptIdTmdbWebService tmdbWebService;

    public VnptIdAccountInteractorImpl(VnptIdSessionTokenStore sessionTokenStore, VnptIdTmdbWebService tmdbWebService) {
        this.sessionTokenStore = sessionTokenStore;
        this.tmdbWebService = tmdbWebService;
    }

    @Override
    public Observable<VnptIdUserInforResponse> getUserInfor(String code) {
        String clientId = "YOUR_CLIENT_ID";
        String clientSecret = "YOUR_CLIENT_SECRET";
        // When this is null or empty, the two values above are sent unchanged.
        String clientSp = sessionTokenStore.getClientSPServer();
        if (clientSp != null && !clientSp.isEmpty()) {
            // The value is split on colons. For example "abc:xyz" gives id abc and secret xyz,
            // "abc" changes only the id, and "a:b:c" uses a and b and ignores c.
            String[] parts = clientSp.split(":");
            clientId = parts[0];
            if (parts.length > 1) clientSecret = parts[1];
        }
        // Form fields of an OAuth2 authorization-code grant; the redirect must match the one the
        // login page used.
        Map<String, String> fields = new HashMap<>();
        fields.put("grant_type", "authorization_code");
        fields.put("code", code);
        fields.put("redirect_uri", REDIRECT_URI);
        fields.put("client_id", clientId);
        fields.put("client_secret", clientSecret);
        // Nothing is sent until the stream is subscribed. The user-info call runs only after a
        // token answer arrives, and a failure in either call ends the stream with that error.
        return tmdbWebService.getUserToken(fields)
                .flatMap(tokenResponse -> {
                    // Stored before the user-info request, so the tokens stay saved even if that
                    // request fails.
                    sessionTokenStore.setSessionTokenStore(tokenResponse);
                    return tmdbWebService.getUserInfor("Bearer " + tokenResponse.getAccessToken());
                });
    }
}
