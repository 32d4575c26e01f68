// Stand-in for tamir7 Contacts (com.github.tamir7.contacts:contacts), which no registry here serves.
package com.github.tamir7.contacts;

/** One phone number of a contact, as stored. */
public class PhoneNumber {
    private final String number;

    PhoneNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public String toString() {
        return number;
    }
}
