/*
 * Carries a phone number and, optionally, an OTP.
 */
package com.ralrivo.myvinaphone.activities.eventbus;

public class AddMemberEvent {
    public String phoneNumber;
    private String otp;

    public String getOtp() {
        return otp;
    }

    public AddMemberEvent(String phoneNumber, String otp) {
        this.phoneNumber = phoneNumber;
        this.otp = otp;
    }

    /**
     * Leaves otp null, so getOtp returns null for events built this way.
     */
    public AddMemberEvent(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }


}
