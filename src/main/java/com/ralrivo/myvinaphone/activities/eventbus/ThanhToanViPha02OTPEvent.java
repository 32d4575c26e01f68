/*
 * Carries a single OTP text string in a public field.
 */
package com.ralrivo.myvinaphone.activities.eventbus;

public class ThanhToanViPha02OTPEvent {
    public String otpText;

    public ThanhToanViPha02OTPEvent(String otpText) {
        this.otpText = otpText;
    }
}
