package com.ralrivo.myvinaphone.activities.eventbus.vplus;

/**
 * Asks the VPlus (loyalty) screens to refresh or to open a page. type says what (for example 8
 * reloads the home page); message and info carry an id or a JSON model when the page needs one.
 */
public class VPlusUpdateHomeEvent {
    private final int type;
    private String message;
    private String info;

    public VPlusUpdateHomeEvent(int type) {
        this.type = type;
    }

    public VPlusUpdateHomeEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public VPlusUpdateHomeEvent(int type, String message, String info) {
        this.type = type;
        this.message = message;
        this.info = info;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getInfo() {
        return info;
    }
}
