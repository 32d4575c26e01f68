/*
 * Keeps the SDK's login values in two places. A cookie-server string, a client SP string and a
 * refresh flag persist in a private SharedPreferences file. The session token object and the
 * system token string are read and written through the VnptIdBaseApplication instance. String
 * getters return "" instead of null, so callers can test isEmpty() without a null check.
 */
package com.briveren.egov.vnptid.sdk.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.briveren.egov.vnptid.sdk.VnptIdBaseApplication;

import javax.inject.Inject;

public class VnptIdSessionTokenStore {
    private static final String DATA_OPTION_COOKIE_SERVER = "VnptIdCookieServerOption";
    private static final String DATA_OPTION_CLIENT_SP = "VnptIdClientSP";
    private static final String DATA_REFRESH_TOKEN = "VnptIdRefreshToken";
    private static final String PREF_NAME = "VnptIdSessionTokenStore";
    private SharedPreferences pref;
    private VnptIdBaseApplication application;

    @Inject
    public VnptIdSessionTokenStore(Context context) {
        // The cast requires the app's Application class to be a VnptIdBaseApplication; any other
        // class throws ClassCastException here, before the preferences are opened.
        this.application = (VnptIdBaseApplication) context.getApplicationContext();
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setCookieServer(String cookieOption) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(DATA_OPTION_COOKIE_SERVER, cookieOption);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getter called right after already sees the new value.
        editor.apply();
    }

    /**
     * Returns the stored boolean flag, not a token string, and is false until
     * setRefreshToken(true) has been called.
     */
    public boolean getRefreshToken() {
        return pref.getBoolean(DATA_REFRESH_TOKEN, false);
    }

    public void setRefreshToken(boolean isRefresh) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(DATA_REFRESH_TOKEN, isRefresh);
        editor.apply();
    }

    public String getCookieServer() {
        return pref.getString(DATA_OPTION_COOKIE_SERVER, "");
    }

    public void setClientSPServer(String accountLinkOption) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(DATA_OPTION_CLIENT_SP, accountLinkOption);
        editor.apply();
    }

    public String getClientSPServer() {
        return pref.getString(DATA_OPTION_CLIENT_SP, "");
    }


    /*** SessionToken*/
    public void setSessionTokenStore(VnptIdTokenResponse sessionTokenStore) {
        application.setTokenAuthen(sessionTokenStore);

    }

    public VnptIdTokenResponse getSessionToken() {
        return application.getTokenAuthen();
    }


    /**
     * Reads the id token from the current token object, or returns "" when no token object is set.
     */
    public String getSessionTokenStore() {
        if (application.getTokenAuthen() != null)
            return application.getTokenAuthen().getIdToken();
        return "";
    }

    public String getRefreshTokenStore() {
        if (application.getTokenAuthen() != null)
            return application.getTokenAuthen().getRefreshToken();
        return "";
    }

    /*** System Token*/
    public String getSystemTokenStore() {
        if (application.getSystemTokenAuthen() != null)
            return application.getSystemTokenAuthen();
        return "";
    }

    public void setSystemTokenStore(String SystemTokenStore) {
       application.setSystemTokenAuthen(SystemTokenStore);
    }
}
