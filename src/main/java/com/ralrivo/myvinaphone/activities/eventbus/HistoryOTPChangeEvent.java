/*
 * Carries OTP text and a phone number, the same fields as DoiSoOTPChangeEvent.
 */
package com.ralrivo.myvinaphone.activities.eventbus;

public class HistoryOTPChangeEvent {
    public String otpText;
    public String phoneNumber;

    public HistoryOTPChangeEvent(String otpText, String phoneNumber) {
        this.otpText = otpText;
        this.phoneNumber = phoneNumber;
    }
}
