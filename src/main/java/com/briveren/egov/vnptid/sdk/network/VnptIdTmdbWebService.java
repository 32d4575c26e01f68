package com.briveren.egov.vnptid.sdk.network;

import com.briveren.egov.vnptid.sdk.VnptIdConstants;
import com.briveren.egov.vnptid.sdk.account.VnptIdTokenResponse;
import com.briveren.egov.vnptid.sdk.account.VnptIdUserInforResponse;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdRefreshTokenResponse;
import com.briveren.egov.vnptid.sdk.login.VnptIdGetCookieRequest;
import com.briveren.egov.vnptid.sdk.login.VnptIdGetCookieResponse;
import com.briveren.egov.vnptid.sdk.login.VnptIdSendCookieResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * OAuth2 endpoints of the identity server (WSO2): tokens, user info and the SSO cookie OTP.
 */
public interface VnptIdTmdbWebService {

    /**
     * Token endpoint: authorization_code grant after the web login (code, redirect_uri) or
     * refresh_token grant, with client_id and client_secret as form fields.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    Observable<VnptIdTokenResponse> getUserToken(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("oauth2/token")
    Observable<VnptIdTokenResponse> getRefreshTokenUser(@FieldMap Map<String, String> fields);

    @GET(VnptIdConstants.OAUTH_USERINFOR)
    Observable<VnptIdUserInforResponse> getUserInfor(@Header("Authorization") String authorization);

    /**
     * Issues new tokens for the session the request's bearer token belongs to.
     */
    @POST("oauth2/refreshtoken")
    Observable<VnptIdRefreshTokenResponse> getTokenUserNew(@Body EmptyRequest emptyRequest);

    /**
     * Issues a cookie OTP for the signed-in session (its cookies) and the login code.
     */
    @POST(VnptIdConstants.URL_SERVER_COOKIE + "cookie/send")
    Observable<VnptIdSendCookieResponse> getOtpCookie(@Header("Cookie") String cookies, @Query("code") String code);

    /**
     * Trades a cookie OTP for the session cookies it was issued for.
     */
    @POST(VnptIdConstants.URL_SERVER_COOKIE + "cookie/get")
    Observable<VnptIdGetCookieResponse> getCookieSessionLogin(@Body VnptIdGetCookieRequest request);

    /**
     * A JSON body with no fields, "{}".
     */
    final class EmptyRequest {
        public static final EmptyRequest INSTANCE = new EmptyRequest();

        private EmptyRequest() {
        }
    }
}
