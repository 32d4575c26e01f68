package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool;

import android.content.Context;

/**
 * The preference files of the SDK.
 */
public class Preferences {

    public static final String WALLET_USER_PREFERENCES = "fenbeno_wallet_user";

    private static SecurePreferences sWalletUserSecurePreferences;

    /**
     * The encrypted preference file that holds the wallet session. One instance is shared, built
     * on first use from the application context (SecurePreferences falls back to it when null).
     */
    public static synchronized SecurePreferences getWalletUserSecurePreferences(Context context) {
        if (sWalletUserSecurePreferences == null) {
            sWalletUserSecurePreferences = new SecurePreferences(context == null ? null : context.getApplicationContext(), WALLET_USER_PREFERENCES);
        }
        return sWalletUserSecurePreferences;
    }
}
