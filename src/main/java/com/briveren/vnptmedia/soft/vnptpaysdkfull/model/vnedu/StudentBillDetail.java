/*
 * One line of a StudentBill, with code, ten and tong_tien bound by Gson to same-named JSON keys;
 * the amount stays a String.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentBillDetail implements Serializable {
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("ten")
    @Expose
    public String ten;
    @SerializedName("tong_tien")
    @Expose
    public String tong_tien;
}
