package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

/**
 * Sticky event with the user's full name after it was changed on the identity screen.
 */
public class VnptIdMessageNameEventBus {
    private String name;

    public VnptIdMessageNameEventBus(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
