/*
 * Request body carrying session, msisdn and type; the constructor sets them once and no accessors
 * read them back.
 */
package com.ralrivo.myvinaphone.activities.fragments.game.model;

public class GameCodeRequest {

    private String session;
    private String msisdn;
    private String type;

    public GameCodeRequest(String session, String msisdn, String type) {
        this.session = session;
        this.msisdn = msisdn;
        this.type = type;
    }
}
