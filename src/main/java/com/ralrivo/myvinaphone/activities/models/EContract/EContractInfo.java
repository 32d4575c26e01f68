/*
 * Read-only record that Gson fills from a JSON object with twenty keys. Every field is a String,
 * including the ids and codes, and a key missing from the reply leaves its field null. There are
 * getters and no setters, so the values change only by parsing a new object.
 */
package com.ralrivo.myvinaphone.activities.models.EContract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EContractInfo {
    /**
     * contract_id is the same key that EContractInputInfo sends, so a value read here can be
     * passed to its setContractId.
     */
    @SerializedName("contract_id")
    @Expose
    private String contractId;
    @SerializedName("diachi_kh")
    @Expose
    private String diachiKh;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("goicuoc")
    @Expose
    private String goicuoc;
    /**
     * hinhthuc_tbc and hinhthuc_tt map to names that keep upper-case suffixes, which gives the
     * getters getHinhthucTBC and getHinhthucTT.
     */
    @SerializedName("hinhthuc_tbc")
    @Expose
    private String hinhthucTBC;
    @SerializedName("hinhthuc_tt")
    @Expose
    private String hinhthucTT;
    /**
     * The four img_ keys are copied as the strings sent, and nothing in this class checks their
     * format.
     */
    @SerializedName("img_cmt_after")
    @Expose
    private String imgCmtAfter;
    @SerializedName("img_cmt_before")
    @Expose
    private String imgCmtBefore;
    @SerializedName("img_portrait")
    @Expose
    private String imgPortrait;
    @SerializedName("img_shk")
    @Expose
    private String imgShk;
    /**
     * ngay_sinh and ngaycap_gt are plain strings, and no date parsing or formatting happens in
     * this class.
     */
    @SerializedName("ngay_sinh")
    @Expose
    private String ngaySinh;
    @SerializedName("ngaycap_gt")
    @Expose
    private String ngaycapGt;
    @SerializedName("noicap_gt_code")
    @Expose
    private String noicapGtCode;
    /**
     * order_id also appears in CreateECResponse, where its field keeps the underscore; here it
     * maps to orderId and getOrderId.
     */
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("quan_id")
    @Expose
    private String quanId;
    @SerializedName("so_gt")
    @Expose
    private String soGt;
    @SerializedName("ten_kh")
    @Expose
    private String tenKh;
    @SerializedName("tinh_code")
    @Expose
    private String tinhCode;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("xa_id")
    @Expose
    private String xaId;

    public String getContractId() {
        return contractId;
    }

    public String getDiachiKh() {
        return diachiKh;
    }

    public String getEmail() {
        return email;
    }

    public String getGoicuoc() {
        return goicuoc;
    }

    public String getHinhthucTBC() {
        return hinhthucTBC;
    }

    public String getHinhthucTT() {
        return hinhthucTT;
    }

    public String getImgCmtAfter() {
        return imgCmtAfter;
    }

    public String getImgCmtBefore() {
        return imgCmtBefore;
    }

    public String getImgPortrait() {
        return imgPortrait;
    }

    public String getImgShk() {
        return imgShk;
    }

    public String getNgaySinh() {
        return ngaySinh;
    }

    public String getNgaycapGt() {
        return ngaycapGt;
    }

    public String getNoicapGtCode() {
        return noicapGtCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getQuanId() {
        return quanId;
    }

    public String getSoGt() {
        return soGt;
    }

    public String getTenKh() {
        return tenKh;
    }

    public String getTinhCode() {
        return tinhCode;
    }

    public String getUrl() {
        return url;
    }

    public String getXaId() {
        return xaId;
    }
}
