/*
 * Holds the same three public fields as AddOnOTPChangeEvent (OTP text, phone number, isRegister
 * flag) but is a distinct type.
 */
package com.ralrivo.myvinaphone.activities.eventbus;

public class AddOnOTPChangeItemEvent {
    public String otpText;
    public String phoneNumber;
    public boolean isRegister;

    public AddOnOTPChangeItemEvent(String otpText, String phoneNumber, boolean isRegister) {
        this.otpText = otpText;
        this.phoneNumber = phoneNumber;
        this.isRegister = isRegister;
    }
}
