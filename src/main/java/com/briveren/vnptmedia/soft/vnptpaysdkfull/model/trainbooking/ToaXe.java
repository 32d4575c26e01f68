/*
 * Holds one record of the train-booking model as a mutable, Serializable bean of int and String
 * fields plus a list of Strings. Each field is read and written only through its own getter and
 * setter pair, with no validation, defaults or derived values. An int that was never set reads 0,
 * and a String or the list that was never set reads null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.ArrayList;

public class ToaXe implements Serializable {
    private int DMTauVatLyId;
    private int Id;
    private int ToaNo;
    private String ToaSo;
    private int ToaSoSX;
    /**
     * The field has the same name as the class, which Java allows because fields and types are in
     * separate namespaces; inside this class a bare ToaXe used in an expression means the field.
     */
    private String ToaXe;
    private int ToaXeLayout;
    private String ToaXeDienGiai;
    private String ChoPhuKeys;
    private String NhomChoWeb;
    private int ToaXeStatus;
    private String ChoVatLyKeys;

    public String getChoVatLyKeys() {
        return ChoVatLyKeys;
    }

    /**
     * Field and parameter differ only in the case of their first letter, so the bare field name on
     * the left is unambiguous without this.
     */
    public void setChoVatLyKeys(String choVatLyKeys) {
        ChoVatLyKeys = choVatLyKeys;
    }

    private ArrayList<String> ListLoaiCho;

    public String getNhomChoWeb() {
        return NhomChoWeb;
    }

    public void setNhomChoWeb(String nhomChoWeb) {
        NhomChoWeb = nhomChoWeb;
    }

    /**
     * Returns this same list object, not a copy, so a caller's changes to it appear in this object
     * and in anything else holding the reference.
     */
    public ArrayList<String> getListLoaiCho() {
        return ListLoaiCho;
    }

    public void setListLoaiCho(ArrayList<String> listLoaiCho) {
        ListLoaiCho = listLoaiCho;
    }

    public int getToaXeStatus() {
        return ToaXeStatus;
    }

    public void setToaXeStatus(int toaXeStatus) {
        ToaXeStatus = toaXeStatus;
    }

    public String getChoPhuKeys() {
        return ChoPhuKeys;
    }

    public void setChoPhuKeys(String choPhuKeys) {
        ChoPhuKeys = choPhuKeys;
    }

    public int getDMTauVatLyId() {
        return DMTauVatLyId;
    }

    /**
     * The parameter has exactly the field's name, so this. is needed; without it the assignment
     * would write the parameter to itself and leave the field at 0.
     */
    public void setDMTauVatLyId(int DMTauVatLyId) {
        this.DMTauVatLyId = DMTauVatLyId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getToaNo() {
        return ToaNo;
    }

    public void setToaNo(int toaNo) {
        ToaNo = toaNo;
    }

    public String getToaSo() {
        return ToaSo;
    }

    public void setToaSo(String toaSo) {
        ToaSo = toaSo;
    }

    public int getToaSoSX() {
        return ToaSoSX;
    }

    public void setToaSoSX(int toaSoSX) {
        ToaSoSX = toaSoSX;
    }

    public String getToaXe() {
        return ToaXe;
    }

    public void setToaXe(String toaXe) {
        ToaXe = toaXe;
    }

    public int getToaXeLayout() {
        return ToaXeLayout;
    }

    public void setToaXeLayout(int toaXeLayout) {
        ToaXeLayout = toaXeLayout;
    }

    public String getToaXeDienGiai() {
        return ToaXeDienGiai;
    }

    public void setToaXeDienGiai(String toaXeDienGiai) {
        ToaXeDienGiai = toaXeDienGiai;
    }
}
