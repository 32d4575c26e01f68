/*
 * Carries OTP text, a phone number and an isRegister flag in public fields, all filled by the only
 * constructor.
 */
package com.ralrivo.myvinaphone.activities.eventbus;

public class AddOnOTPChangeEvent {
    public String otpText;
    public String phoneNumber;
    public boolean isRegister;

    public AddOnOTPChangeEvent(String otpText, String phoneNumber, boolean isRegister) {
        this.otpText = otpText;
        this.phoneNumber = phoneNumber;
        this.isRegister = isRegister;
    }
}
