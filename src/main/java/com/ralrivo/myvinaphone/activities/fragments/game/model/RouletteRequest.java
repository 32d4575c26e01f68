/*
 * Request body for a roulette call, carrying session, msisdn and one string for the gift codes,
 * all set only by the constructor.
 */
package com.ralrivo.myvinaphone.activities.fragments.game.model;

public class RouletteRequest {
    private String session;
    private String msisdn;
    private String listGiftCode;

    public RouletteRequest(String session, String msisdn, String listGiftCode) {
        this.session = session;
        this.msisdn = msisdn;
        this.listGiftCode = listGiftCode;
    }
}
