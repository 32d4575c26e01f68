/*
 * Callback contract of the login presenter, with one method per result. The results cover stored
 * login options and key store data, the ticket, session cookies, cookie OTP, tokens and user info,
 * and loadingFailed reports errors.
 */
package com.briveren.egov.vnptid.sdk.login;

import com.briveren.egov.vnptid.sdk.account.VnptIdTokenResponse;
import com.briveren.egov.vnptid.sdk.account.VnptIdUserInforResponse;

/**
 * Results of the login presenter, delivered on the main thread.
 */
public interface VnptIdLoginView {
    void getDataLogin(String dataLogin);

    void getKeyStore(String strKey);

    void getTicket3G4G(VnptIdGetTicketResponse responseApi);

    void getCookieSession(VnptIdGetCookieResponse responseCookie);

    void getOtpCookie(VnptIdSendCookieResponse responseCookieOtp);

    void responseInforToken(VnptIdTokenResponse responseInfor);

    void getUserInfor(VnptIdUserInforResponse userInfor);

    void loadingFailed(String error);
}
