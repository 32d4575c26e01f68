/*
 * Wraps a list of LuckyDraw entries. The list stays null until its setter is called.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;
import java.util.List;

public class ListLuckyDraw implements Serializable {
    /**
     * The getter returns this same reference, so changes made by a caller show up here.
     */
    private List<LuckyDraw> listLuckyDraw;

    public List<LuckyDraw> getListLuckyDraw() {
        return listLuckyDraw;
    }

    public void setListLuckyDraw(List<LuckyDraw> listLuckyDraw) {
        this.listLuckyDraw = listLuckyDraw;
    }
}
