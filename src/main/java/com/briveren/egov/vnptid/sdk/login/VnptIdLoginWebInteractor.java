package com.briveren.egov.vnptid.sdk.login;

import com.briveren.egov.vnptid.sdk.account.VnptIdTokenResponse;
import com.briveren.egov.vnptid.sdk.account.VnptIdUserInforResponse;

import io.reactivex.Observable;

/**
 * Data behind the web login: stored login options, the client and route of this session, and the
 * identity server calls that follow the login page.
 */
public interface VnptIdLoginWebInteractor {
    String getDataLogin();

    String getDataKeyStore();

    void saveClientInfo(String clientInfo);

    void saveCookieFromServer(String cookie);

    /**
     * Trades the login code for tokens (kept on the application), then loads the user's info.
     */
    Observable<VnptIdUserInforResponse> getUserInfor(String code);

    VnptIdTokenResponse getUserToken();

    Observable<VnptIdGetTicketResponse> getLogin3G4G(String transactionId);

    Observable<VnptIdGetCookieResponse> getCookieSessionLogin(VnptIdGetCookieRequest request);

    Observable<VnptIdSendCookieResponse> getOtpCookie(String cookies, String code);
}
