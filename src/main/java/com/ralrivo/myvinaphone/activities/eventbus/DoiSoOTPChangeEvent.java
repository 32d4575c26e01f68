/*
 * Carries OTP text and a phone number in public fields set by its constructor.
 */
package com.ralrivo.myvinaphone.activities.eventbus;

public class DoiSoOTPChangeEvent {
    public String otpText;
    public String phoneNumber;

    public DoiSoOTPChangeEvent(String otpText, String phoneNumber) {
        this.otpText = otpText;
        this.phoneNumber = phoneNumber;
    }
}
