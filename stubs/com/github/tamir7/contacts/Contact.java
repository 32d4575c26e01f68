// Stand-in for tamir7 Contacts (com.github.tamir7.contacts:contacts), which no registry here serves.
package com.github.tamir7.contacts;

import java.util.ArrayList;
import java.util.List;

/** A contact of the phone: its id, display name, photo and phone numbers. */
public class Contact {
    /** The contact fields a query can include or filter on. */
    public enum Field {
        ContactId, DisplayName, PhoneNumber, PhotoUri
    }

    private final Long id;
    private String displayName;
    private String photoUri;
    private final List<PhoneNumber> phoneNumbers = new ArrayList<>();

    Contact(Long id) {
        this.id = id;
    }

    public Long getId() { return id; }
    public String getDisplayName() { return displayName; }
    public String getPhotoUri() { return photoUri; }
    /** Never null; empty when the contact has no numbers or the query did not include them. */
    public List<PhoneNumber> getPhoneNumbers() { return phoneNumbers; }

    void setDisplayName(String displayName) { this.displayName = displayName; }
    void setPhotoUri(String photoUri) { this.photoUri = photoUri; }
    void addPhoneNumber(PhoneNumber number) { phoneNumbers.add(number); }
}
