/*
 * Groups the inputs of one KhuyenMai request: a VimoKhuyenMaiInfo, a VimoKhuyenMaiUserInfo, a flag
 * and a list of VimoKhuyenMaiInput details. Unlike the classes it holds, it does not implement
 * Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.util.ArrayList;

public class VimoKhuyenMaiInputData {
    private VimoKhuyenMaiInfo InputKhuyenMaiInfo;
    private VimoKhuyenMaiUserInfo InputKhuyenMaiUserInfo;
    private boolean IsGetDichVu;
    /**
     * Starts as an empty list so callers can add entries without a null check. The getter returns
     * this same list, so adding to its result changes this object.
     */
    private ArrayList<VimoKhuyenMaiInput> ListInputKhuyenMaiVeDetail = new ArrayList<>();

    public VimoKhuyenMaiInfo getInputKhuyenMaiInfo() {
        return InputKhuyenMaiInfo;
    }

    public VimoKhuyenMaiUserInfo getInputKhuyenMaiUserInfo() {
        return InputKhuyenMaiUserInfo;
    }

    public ArrayList<VimoKhuyenMaiInput> getListInputKhuyenMaiVeDetail() {
        return ListInputKhuyenMaiVeDetail;
    }

    public boolean isGetDichVu() {
        return IsGetDichVu;
    }

    public void setGetDichVu(boolean getDichVu) {
        IsGetDichVu = getDichVu;
    }

    public void setInputKhuyenMaiInfo(VimoKhuyenMaiInfo info) {
        InputKhuyenMaiInfo = info;
    }

    public void setInputKhuyenMaiUserInfo(VimoKhuyenMaiUserInfo info) {
        InputKhuyenMaiUserInfo = info;
    }

    /**
     * Replaces the list reference as a whole; passing null removes the empty-list default, and the
     * getter then returns null.
     */
    public void setListInputKhuyenMaiVeDetail(ArrayList<VimoKhuyenMaiInput> list) {
        ListInputKhuyenMaiVeDetail = list;
    }
}
