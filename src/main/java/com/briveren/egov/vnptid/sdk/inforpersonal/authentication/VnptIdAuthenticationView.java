/*
 * Callbacks the authentication presenter uses to hand the screen the authenticator list, an update
 * response, an error message or the saved login option.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;

import java.util.List;

interface VnptIdAuthenticationView {
    void showAuthenticator(List<VnptIdAuthenticatorItem> listAuthItems);

    void updateAuthenticator(VnptIdResponse payload);

    void loadingFailed(String message);

    void getDataLogin(String dataLogin);
}
