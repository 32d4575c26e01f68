package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone;

/**
 * Implemented by the activity that hosts the two steps of the phone change.
 */
public interface VnptIdCallbackNewPhone {
    /**
     * Moves on to the OTP step for the number the user typed.
     */
    void onGotoSendOtp(String newPhone);
}
