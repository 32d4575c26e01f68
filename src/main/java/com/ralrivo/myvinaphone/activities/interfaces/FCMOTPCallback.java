/*
 * Callback contract that delivers a received OTP string to one listener method.
 */
package com.ralrivo.myvinaphone.activities.interfaces;

public interface FCMOTPCallback {
    void onFCMOTPReceived(String otp);
}
