/*
 * Carries a gift-card listing: an error code and description for the call, plus the gift cards
 * returned. The list is stored and handed back as the same reference, so a caller that changes it
 * changes this object's list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;
import java.util.List;

public class ListGiftCard implements Serializable {
    private String errorCode;
    private String errorDescription;
    /**
     * Null when the answer held no list; LuckyDraw extends GiftCard, so its entries can also sit
     * here.
     */
    private List<GiftCard> listGiftCard;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public List<GiftCard> getListGiftCard() {
        return listGiftCard;
    }

    public void setListGiftCard(List<GiftCard> listGiftCard) {
        this.listGiftCard = listGiftCard;
    }

}
