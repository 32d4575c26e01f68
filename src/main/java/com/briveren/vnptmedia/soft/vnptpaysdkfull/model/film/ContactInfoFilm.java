/*
 * Serializable holder of a contact's name, phone number and email. Built through the
 * three-argument constructor or empty and filled by setters, with no format checks on any field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

/**
 * The contact who receives the film tickets.
 */
public class ContactInfoFilm implements Serializable {
    private String name;
    private String phoneNumber;
    private String email;

    /**
     * Arguments go in the order name, phoneNumber, email. All three are Strings, so a swapped pair
     * still compiles.
     */
    public ContactInfoFilm(String name, String phoneNumber, String email) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.email = email;
    }

    /**
     * Leaves all three fields null until the setters are called.
     */
    public ContactInfoFilm() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
