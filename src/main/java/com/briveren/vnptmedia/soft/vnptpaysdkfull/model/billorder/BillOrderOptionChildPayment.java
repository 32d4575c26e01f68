/*
 * Maps the payment object inside BillOrderOptionChild through Gson key names. Its private fields
 * have no getters or setters, so Gson reads and writes them by reflection.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillOrderOptionChildPayment implements Serializable {
    @Expose
    @SerializedName("agencyId")
    private String agencyId;
    @Expose
    @SerializedName("employeeId")
    private String employeeId;
    @Expose
    @SerializedName("groupId")
    private String groupId;
    /**
     * Typed as this same class, so the kh_nv object is parsed with the same key set one level
     * deeper; a null or absent kh_nv ends the nesting.
     */
    @Expose
    @SerializedName("kh_nv")
    private BillOrderOptionChildPayment kh_nv;
    @Expose
    @SerializedName("paymentCode")
    private String paymentCode;

    @Expose
    @SerializedName("requestDate")
    private String requestDate;
    @Expose
    @SerializedName("requestId")
    private String requestId;
    @Expose
    @SerializedName("sellingDepartmentId")
    private String sellingDepartmentId;
    @Expose
    @SerializedName("thanh_toan")
    private String thanh_toan;

    @Expose
    @SerializedName("tong_tien")
    private String tong_tien;
}
