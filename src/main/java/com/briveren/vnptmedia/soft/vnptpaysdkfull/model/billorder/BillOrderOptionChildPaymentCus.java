/*
 * Gson mapping for a record whose upper-case keys, such as TEN_KH, MA_TINH and EMAIL, are reused
 * unchanged as Java field names, all held as Strings. With only private fields and no accessors,
 * Gson fills and reads it by reflection.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillOrderOptionChildPaymentCus implements Serializable {

    @Expose
    @SerializedName("CMT")
    private String CMT;
    @Expose
    @SerializedName("DIACHI_KH")
    private String DIACHI_KH;
    @Expose
    @SerializedName("DIEN_THOAI")
    private String DIEN_THOAI;
    @Expose
    @SerializedName("EMAIL")
    private String EMAIL;
    @Expose
    @SerializedName("MA_NV")
    private String MA_NV;
    @Expose
    @SerializedName("MA_TINH")
    private String MA_TINH;
    @Expose
    @SerializedName("TEN_KH")
    private String TEN_KH;
    @Expose
    @SerializedName("TEN_NV")
    private String TEN_NV;
    @Expose
    @SerializedName("TKV")
    private String TKV;
}
