package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone;

/**
 * Posted on the EventBus when the phone number has changed, so the authentication list reloads.
 */
public class ReloadAuthenticationEvent {
    private boolean isLoad;

    public ReloadAuthenticationEvent(boolean isLoad) {
        this.isLoad = isLoad;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }
}
