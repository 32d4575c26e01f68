/*
 * Keeps one lazily created instance holding the platform FingerprintManager, the KeyguardManager
 * and a FingerprintUiHelper with null views and an empty callback. These are obtained only on API
 * 23 and above. isSupportFinger hands them to Utility.isFingerPrintSupport, or returns false when
 * the API level is lower or any of them is missing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.FingerprintUiHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;

public class FingerPrintHelper {

    private static FingerPrintHelper helper;

    private FingerprintManager mFingerprintManager;
    private KeyguardManager mKeyguardManager;
    private FingerprintUiHelper mFingerprintUiHelper;

    private FingerPrintHelper(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFingerprintManager = context.getSystemService(FingerprintManager.class);
            if (mFingerprintManager != null) {
                // Only built when a fingerprint service exists, so its absence later makes
                // isSupportFinger return false.
                mFingerprintUiHelper = new FingerprintUiHelper(mFingerprintManager, null, null, new FingerprintUiHelper.Callback() {
                    @Override public void onAuthenticated() {
                    }
                });
            }

            mKeyguardManager = context.getSystemService(KeyguardManager.class);

        }
    }

    /**
     * The first caller's context fixes the system services, and later calls return that same
     * instance whatever context they pass.
     */
    public static FingerPrintHelper getInstance(Context context) {
        if (helper == null) {
            helper = new FingerPrintHelper(context);
        }
        return helper;
    }

    public boolean isSupportFinger(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mKeyguardManager != null && mFingerprintUiHelper != null && mFingerprintManager != null) {
                return Utility.isFingerPrintSupport(context, mKeyguardManager, mFingerprintUiHelper);
            }
        }
        return false;
    }

}
