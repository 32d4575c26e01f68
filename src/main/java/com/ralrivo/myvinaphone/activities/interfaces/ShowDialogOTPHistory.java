/*
 * Asks the implementer to show an OTP dialog with a title and message.
 */
package com.ralrivo.myvinaphone.activities.interfaces;

public interface ShowDialogOTPHistory {
    void showDialogOTP(String title, String message);

}
