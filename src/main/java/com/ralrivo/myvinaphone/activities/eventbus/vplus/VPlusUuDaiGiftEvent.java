/*
 * Mutable event pairing an integer type with a list of gift items. The constructor keeps the
 * caller's list reference, so later changes to that list show through getListData.
 */
package com.ralrivo.myvinaphone.activities.eventbus.vplus;

import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGiftMoreResModel;

import java.util.ArrayList;

public class VPlusUuDaiGiftEvent {
    private int type;
    private ArrayList<VPlusGiftMoreResModel.GiftItem> listData;

    /**
     * Neither argument is checked, so a null list is kept as given.
     */
    public VPlusUuDaiGiftEvent(int type, ArrayList<VPlusGiftMoreResModel.GiftItem> listData) {
        this.type = type;
        this.listData = listData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<VPlusGiftMoreResModel.GiftItem> getListData() {
        return listData;
    }

    public void setListData(ArrayList<VPlusGiftMoreResModel.GiftItem> listData) {
        this.listData = listData;
    }
}
