/*
 * Holds one card provider's id, price strings and three promotion strings as public fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard;

public class BuyCardProvider {
    public String[] listPrice;
    public String promotion_atm;
    public String promotion_credit_card;
    public String promotion_wallet;
    public String providerId;
}
