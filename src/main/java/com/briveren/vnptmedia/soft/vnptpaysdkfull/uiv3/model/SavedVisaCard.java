/*
 * Pairs a saved card's image URL with its card number; the fields are public, so they can be read
 * and written directly as well as through the accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model;

public class SavedVisaCard {
    public String url;

    public SavedVisaCard(String url, String cardnumber) {
        this.url = url;
        this.cardNumber = cardnumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getUrl() {
        return url;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String cardNumber;
}
