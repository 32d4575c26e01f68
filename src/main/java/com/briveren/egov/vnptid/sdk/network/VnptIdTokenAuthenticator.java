package com.briveren.egov.vnptid.sdk.network;

import com.briveren.egov.vnptid.sdk.account.VnptIdSessionTokenStore;
import com.briveren.egov.vnptid.sdk.account.VnptIdTokenResponse;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Authenticator;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;

/**
 * Called by OkHttp when the server answers 401. Trades the session's refresh token for new tokens
 * at the identity server (refresh_token grant), stores them on the application and retries the
 * request once with the new ID token. Without a refresh token, or when the refresh fails or the
 * retried request is refused again, it gives up and the 401 reaches the caller.
 */
public class VnptIdTokenAuthenticator implements Authenticator {
    /** Token endpoint on the same server as retrofitWso2 in VnptIdNetworkModule. */
    static final String TOKEN_URL = "https://auth.example/oauth2/token";

    private final VnptIdSessionTokenStore sessionTokenStore;
    private final OkHttpClient refreshClient = new OkHttpClient.Builder()
            .connectTimeout(VnptIdNetworkModule.CONNECT_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS)
            .readTimeout(VnptIdNetworkModule.CONNECT_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS)
            .build();

    @Inject
    public VnptIdTokenAuthenticator(VnptIdSessionTokenStore sessionTokenStore) {
        this.sessionTokenStore = sessionTokenStore;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // Retried once already: the new token was refused as well.
        if (response.priorResponse() != null) {
            return null;
        }
        String refreshToken = sessionTokenStore.getRefreshTokenStore();
        if (refreshToken == null || refreshToken.isEmpty()) {
            return null;
        }
        String clientId = "YOUR_CLIENT_ID";
        String clientSecret = "YOUR_CLIENT_SECRET";
        String clientSp = sessionTokenStore.getClientSPServer();
        if (clientSp != null && !clientSp.isEmpty()) {
            String[] parts = clientSp.split(":");
            clientId = parts[0];
            if (parts.length > 1) clientSecret = parts[1];
        }
        Request refreshRequest = new Request.Builder()
                .url(TOKEN_URL)
                .post(new FormBody.Builder()
                        .add("grant_type", "refresh_token")
                        .add("refresh_token", refreshToken)
                        .add("client_id", clientId)
                        .add("client_secret", clientSecret)
                        .build())
                .build();
        VnptIdTokenResponse tokenResponse;
        try (Response refreshResponse = refreshClient.newCall(refreshRequest).execute()) {
            ResponseBody body = refreshResponse.body();
            if (!refreshResponse.isSuccessful() || body == null) {
                return null;
            }
            tokenResponse = new Moshi.Builder().build().adapter(VnptIdTokenResponse.class).fromJson(body.source());
        }
        if (tokenResponse == null || tokenResponse.getIdToken() == null || tokenResponse.getIdToken().isEmpty()) {
            return null;
        }
        // A refresh answer that carries no new refresh token keeps the old one.
        if (tokenResponse.getRefreshToken() == null || tokenResponse.getRefreshToken().isEmpty()) {
            tokenResponse.setRefreshToken(refreshToken);
        }
        sessionTokenStore.setSessionTokenStore(tokenResponse);
        return response.request().newBuilder()
                .header("Authorization", "Bearer " + tokenResponse.getIdToken())
                .build();
    }
}
