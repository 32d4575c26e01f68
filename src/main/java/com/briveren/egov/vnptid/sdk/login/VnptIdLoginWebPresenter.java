package com.briveren.egov.vnptid.sdk.login;

/**
 * Presenter of the web login. setView comes first; results reach the view on the main thread.
 */
public interface VnptIdLoginWebPresenter {
    void setView(VnptIdLoginView view);

    void getDataLogin();

    void getDataKeyStore();

    void saveClientInfo(String clientInfo);

    void saveCookieFromServer(String cookie);

    void getUserInfor(String code);

    void getUserToken();

    void getLogin3G4G(String transactionId);

    void getCookieSessionLogin(VnptIdGetCookieRequest request);

    void getOtpCookie(String cookies, String code);

    void destroy();
}
