/*
 * Mutable event tagged by an integer type, such as the declared USER_INFO or UUDAI_INFO. Depending
 * on which constructor built it, it carries either a message or a pair of token strings.
 */
package com.ralrivo.myvinaphone.activities.eventbus.vplus;

public class VPlusGetInfoEvent {
    public static final int USER_INFO = 10;
    public static final int UUDAI_INFO = 11;

    private int type;
    private String message;
    private String TOKEN;
    private String TOKEN_DEV;

    /**
     * The status argument is stored as the message, and both token fields stay null.
     */
    public VPlusGetInfoEvent(int type, String status) {
        this.type = type;
        this.message = status;
    }

    /**
     * The message stays null; the token pair is set instead.
     */
    public VPlusGetInfoEvent(int type, String tOKEN, String tOKEN_DEV) {
        this.type = type;
        TOKEN = tOKEN;
        TOKEN_DEV = tOKEN_DEV;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String tOKEN) {
        TOKEN = tOKEN;
    }

    public String getTOKEN_DEV() {
        return TOKEN_DEV;
    }

    public void setTOKEN_DEV(String tOKEN_DEV) {
        TOKEN_DEV = tOKEN_DEV;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
