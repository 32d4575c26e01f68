/*
 * Plain holder for a recently used card: bank code and name, card id and user name.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

public class CardRecent {
    public String bankCode;
    public String bankName;
    public String cardId;
    public String userName;

    public CardRecent() {
    }
}
