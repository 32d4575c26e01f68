package com.briveren.egov.vnptid.sdk.login;

/**
 * Posted by the connectivity receiver with the new state of the connection.
 */
public class VnptIdNetworkEvent {
    private final boolean isOnline;

    public VnptIdNetworkEvent(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public boolean isOnline() {
        return isOnline;
    }
}
