package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

/**
 * A lucky-draw entry shown among the gift cards; code is the draw code won.
 */
public class LuckyDraw extends GiftCard implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
