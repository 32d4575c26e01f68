/*
 * Pairs an int, a display name and one constant of the nested service enum, with an optional url
 * that only its setter fills.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class PromotionService implements Serializable {

    /**
     * Java serializes enum constants by name, so renaming one breaks stored copies that use it.
     */
    public enum PROMOTION_SERVICE {
        TOPUP,
        BUYCARD,
        BILLPAYMENT,
        TELEVISION,
        PLANE,
        BUSTICKET,
        FILM,
        WATER,
        MYDATA,
        VNTRIP,
        PRUDENTIAL,
        ELECTRIC,
        QRCODE;
    }

    private int drawable;
    private String name;
    /**
     * Public, so it can be read or replaced directly as well as through its accessors.
     */
    public PROMOTION_SERVICE enumService;
    /**
     * Null after construction until setUrl is called.
     */
    private String url;

    public PromotionService(int drawable, String name, PROMOTION_SERVICE enumService) {
        this.drawable = drawable;
        this.name = name;
        this.enumService = enumService;
    }

    public int getDrawable() {
        return drawable;
    }

    public PROMOTION_SERVICE getEnumService() {
        return enumService;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setEnumService(PROMOTION_SERVICE enumService) {
        this.enumService = enumService;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
