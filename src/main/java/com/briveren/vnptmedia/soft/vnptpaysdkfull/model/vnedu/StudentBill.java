/*
 * One bill for a student, filled by Gson from the keys named in each @SerializedName.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentBill implements Serializable {
    /**
     * The JSON key chi_tiet maps onto billDetailChildren, so only the annotation value ties this
     * field to the payload.
     */
    @SerializedName("chi_tiet")
    @Expose
    public List<StudentBillDetail> billDetailChildren;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("noi_dung")
    @Expose
    public String noi_dung;
    @SerializedName("ten_thanh_toan")
    @Expose
    public String ten_thanh_toan;
    /**
     * The total is kept as a String, so any arithmetic needs explicit parsing.
     */
    @SerializedName("tong_tien")
    @Expose
    public String tong_tien;

}
