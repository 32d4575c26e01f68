/*
 * Holds a list of VimoKhuyenMaiDataResult and one int. The list starts empty rather than null, and
 * khuyenMaiNumber starts at -1 instead of the int default 0.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.util.ArrayList;

public class VimoCalcListKhuyenMai {
    ArrayList<VimoKhuyenMaiDataResult> CalcListKhuyenMai = new ArrayList<>();
    private int khuyenMaiNumber = -1;

    public int getKhuyenMaiNumber() {
        return khuyenMaiNumber;
    }

    public void setKhuyenMaiNumber(int khuyenMaiNumber) {
        this.khuyenMaiNumber = khuyenMaiNumber;
    }

    public ArrayList<VimoKhuyenMaiDataResult> getCalcListKhuyenMai() {
        return CalcListKhuyenMai;
    }

    public void setCalcListKhuyenMai(ArrayList<VimoKhuyenMaiDataResult> calcListKhuyenMai) {
        CalcListKhuyenMai = calcListKhuyenMai;
    }
}
