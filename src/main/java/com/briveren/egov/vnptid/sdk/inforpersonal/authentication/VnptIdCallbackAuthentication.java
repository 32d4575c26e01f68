package com.briveren.egov.vnptid.sdk.inforpersonal.authentication;

/**
 * Implemented by the activities that host the authentication fragments.
 */
public interface VnptIdCallbackAuthentication {
    void onGotoLogout();
}
