/*
 * Gson-mapped body of a bill-order response, nested inside BillOrderOption as datas. It keeps the
 * order's scalar values as Strings exactly as received and links to a BillOrderOptionChildPayment
 * under the payment key; the getters and setters only pass values through.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillOrderOptionChild implements Serializable {

    @Expose
    @SerializedName("maDonHang")
    private String maDonHang;
    @Expose
    @SerializedName("maTrangThai")
    private String maTrangThai;
    @Expose
    @SerializedName("payment")
    private BillOrderOptionChildPayment payment;
    /**
     * Stored as a String, so any arithmetic on it needs parsing first and must handle a null or
     * non-numeric value.
     */
    @Expose
    @SerializedName("tongTien")
    private String tongTien;
    @Expose
    @SerializedName("trangThai")
    private String trangThai;

    public String getMaDonHang() {
        return maDonHang;
    }

    public String getMaTrangThai() {
        return maTrangThai;
    }

    public BillOrderOptionChildPayment getPayment() {
        return payment;
    }

    public String getTongTien() {
        return tongTien;
    }

    public String getTrangThai() {
        return trangThai;
    }

    public void setMaDonHang(String maDonHang) {
        this.maDonHang = maDonHang;
    }

    public void setMaTrangThai(String maTrangThai) {
        this.maTrangThai = maTrangThai;
    }

    public void setPayment(BillOrderOptionChildPayment payment) {
        this.payment = payment;
    }

    public void setTongTien(String tongTien) {
        this.tongTien = tongTien;
    }

    public void setTrangThai(String trangThai) {
        this.trangThai = trangThai;
    }
}
