/*
 * Request body for the game list, holding msisdn and session, both set once in the constructor.
 */
package com.ralrivo.myvinaphone.activities.fragments.game.model;

public class GameListRequest {

    private String msisdn;
    private String session;

    public GameListRequest(String msisdn, String session) {
        this.msisdn = msisdn;
        this.session = session;
    }
}
