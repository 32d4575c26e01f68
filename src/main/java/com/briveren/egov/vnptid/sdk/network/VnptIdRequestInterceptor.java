package com.briveren.egov.vnptid.sdk.network;

import com.briveren.egov.vnptid.sdk.account.VnptIdSessionTokenStore;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the session's ID token as a bearer token to every request that does not set its own
 * Authorization header, and the load-balancer route the server gave with the login code.
 */
@Singleton
public class VnptIdRequestInterceptor implements Interceptor {
    private final VnptIdSessionTokenStore sessionTokenStore;

    @Inject
    public VnptIdRequestInterceptor(VnptIdSessionTokenStore sessionTokenStore) {
        this.sessionTokenStore = sessionTokenStore;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        String idToken = sessionTokenStore.getSessionTokenStore();
        if (original.header("Authorization") == null && idToken != null && !idToken.isEmpty()) {
            builder.header("Authorization", "Bearer " + idToken);
        }
        String route = sessionTokenStore.getCookieServer();
        if (original.header("Cookie") == null && route != null && !route.isEmpty()) {
            builder.header("Cookie", "route=" + route);
        }
        return chain.proceed(builder.build());
    }
}
