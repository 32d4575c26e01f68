/*
 * Plain holder for three string values, each with a getter and setter and no other logic; with no
 * constructor declared, every field stays null until its setter runs.
 */
package com.ralrivo.myvinaphone.activities.models.lantoa;

/**
 * No field carries a Gson annotation, so a Gson mapping of this class would use the Java field
 * names unchanged as keys.
 */
public class NoteModel {
    private String ma_duong_truyen;
    private String tai_khoan_fiber;
    private String dich_vu_dang_ki;

    public String getMa_duong_truyen() {
        return ma_duong_truyen;
    }

    public void setMa_duong_truyen(String ma_duong_truyen) {
        this.ma_duong_truyen = ma_duong_truyen;
    }

    public String getTai_khoan_fiber() {
        return tai_khoan_fiber;
    }

    public void setTai_khoan_fiber(String tai_khoan_fiber) {
        this.tai_khoan_fiber = tai_khoan_fiber;
    }

    public String getDich_vu_dang_ki() {
        return dich_vu_dang_ki;
    }

    public void setDich_vu_dang_ki(String dich_vu_dang_ki) {
        this.dich_vu_dang_ki = dich_vu_dang_ki;
    }
}
