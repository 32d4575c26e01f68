/*
 * Carries a single phone number string in a public field.
 */
package com.ralrivo.myvinaphone.activities.eventbus;

public class HistoryChangePhoneNumberEvent {
    public String phoneNumber;

    public HistoryChangePhoneNumberEvent(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
