/*
 * Receives the JSON reply to a search post, with the shared outer keys error_code, result, reqJson
 * and message, and result read as a list of inner Result records. Each record holds nineteen
 * string fields bound by their @SerializedName keys, so Gson ignores the accessor names. Those
 * names mix two styles: upper case without underscores (getTENKH) for most fields, and the Java
 * field name itself for the last three fields declared (getGHICHU, getSO_DT_GT, getMA_GD). Keys
 * missing from the reply leave their fields null.
 */
package com.ralrivo.myvinaphone.activities.models.lantoa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LanToaSearchResModel {
    /**
     * Held as text even if the reply sends a number, so any check on it is a string comparison.
     */
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    /**
     * An empty search reply with [] gives an empty list, while a missing or null key gives null.
     * Callers need to handle both before iterating.
     */
    @SerializedName("result")
    @Expose
    private List<Result> result = null;
    /**
     * Only a string is accepted here; an object or array under this key fails the whole parse.
     */
    @SerializedName("reqJson")
    @Expose
    private String reqJson;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * The message accessors come first, but their order has no effect on parsing.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public String getReqJson() {
        return reqJson;
    }

    public void setReqJson(String reqJson) {
        this.reqJson = reqJson;
    }

    /**
     * This is a non-static inner class, so outside Gson an instance needs an outer
     * LanToaSearchResModel. It is unrelated as a type to the Result classes of the other response
     * models, even where keys match.
     */
    public class Result {
        /**
         * Declared first, but its accessors come last in the class.
         */
        @SerializedName("MADONHANG_GT")
        @Expose
        private String madonhangGt;
        @SerializedName("TEN_KH")
        @Expose
        private String tenKh;
        @SerializedName("SO_DT")
        @Expose
        private String soDt;
        @SerializedName("TENTINH")
        @Expose
        private String tenTinh;
        @SerializedName("TEN_QUAN")
        @Expose
        private String tenQuan;
        @SerializedName("TEN_PHUONG")
        @Expose
        private String tenPhuong;
        @SerializedName("DIACHI_LD")
        @Expose
        private String diachiLd;
        @SerializedName("LOAIHINH_TB")
        @Expose
        private String loaihinhTb;
        /**
         * NGAY_GT and NGAY_GT1 are two separate keys bound to two fields. Both can be present in
         * one record, and nothing here derives one from the other.
         */
        @SerializedName("NGAY_GT")
        @Expose
        private String ngayGt;
        @SerializedName("TRANGTHAI_HD")
        @Expose
        private String trangthaiHd;
        @SerializedName("NGAY_BAN_GIAO")
        @Expose
        private String ngayBanGiao;
        @SerializedName("QUATANG")
        @Expose
        private String quatang;
        @SerializedName("MAGIOITHIEU")
        @Expose
        private String magioithieu;
        @SerializedName("TEN_NGUOIGT")
        @Expose
        private String tenNguoigt;
        @SerializedName("DIACHI_NGT")
        @Expose
        private String diachiNgt;
        @SerializedName("NGAY_GT1")
        @Expose
        private String ngayGt1;
        @SerializedName("GHICHU")
        @Expose
        private String GHICHU;

        @SerializedName("SO_DT_GT")
        @Expose
        private String SO_DT_GT;

        @SerializedName("MA_GD")
        @Expose
        private String MA_GD;

        /**
         * Accessors for these three keep the key spelling, unlike the rest of the class, and each
         * simply reads or assigns its field.
         */
        public String getMA_GD() {
            return MA_GD;
        }

        public void setMA_GD(String MA_GD) {
            this.MA_GD = MA_GD;
        }

        public String getGHICHU() {
            return GHICHU;
        }

        public void setGHICHU(String GHICHU) {
            this.GHICHU = GHICHU;
        }

        public String getSO_DT_GT() {
            return SO_DT_GT;
        }

        public void setSO_DT_GT(String SO_DT_GT) {
            this.SO_DT_GT = SO_DT_GT;
        }

        public String getTENKH() {
            return tenKh;
        }

        public void setTENKH(String tenKh) {
            this.tenKh = tenKh;
        }

        public String getSODT() {
            return soDt;
        }

        public void setSODT(String soDt) {
            this.soDt = soDt;
        }

        public String getTENTINH() {
            return tenTinh;
        }

        public void setTENTINH(String tenTinh) {
            this.tenTinh = tenTinh;
        }

        public String getTENQUAN() {
            return tenQuan;
        }

        public void setTENQUAN(String tenQuan) {
            this.tenQuan = tenQuan;
        }

        public String getTENPHUONG() {
            return tenPhuong;
        }

        public void setTENPHUONG(String tenPhuong) {
            this.tenPhuong = tenPhuong;
        }

        public String getDIACHILD() {
            return diachiLd;
        }

        public void setDIACHILD(String diachiLd) {
            this.diachiLd = diachiLd;
        }

        public String getLOAIHINHTB() {
            return loaihinhTb;
        }

        public void setLOAIHINHTB(String loaihinhTb) {
            this.loaihinhTb = loaihinhTb;
        }

        public String getNGAYGT() {
            return ngayGt;
        }

        public void setNGAYGT(String ngayGt) {
            this.ngayGt = ngayGt;
        }

        public String getTRANGTHAIHD() {
            return trangthaiHd;
        }

        public void setTRANGTHAIHD(String trangthaiHd) {
            this.trangthaiHd = trangthaiHd;
        }

        public String getNGAYBANGIAO() {
            return ngayBanGiao;
        }

        public void setNGAYBANGIAO(String ngayBanGiao) {
            this.ngayBanGiao = ngayBanGiao;
        }

        public String getQUATANG() {
            return quatang;
        }

        public void setQUATANG(String quatang) {
            this.quatang = quatang;
        }

        public String getMAGIOITHIEU() {
            return magioithieu;
        }

        public void setMAGIOITHIEU(String magioithieu) {
            this.magioithieu = magioithieu;
        }

        public String getTENNGUOIGT() {
            return tenNguoigt;
        }

        public void setTENNGUOIGT(String tenNguoigt) {
            this.tenNguoigt = tenNguoigt;
        }

        public String getDIACHINGT() {
            return diachiNgt;
        }

        public void setDIACHINGT(String diachiNgt) {
            this.diachiNgt = diachiNgt;
        }

        /**
         * Returns the NGAY_GT1 field, not NGAY_GT.
         */
        public String getNGAYGT1() {
            return ngayGt1;
        }

        public void setNGAYGT1(String ngayGt1) {
            this.ngayGt1 = ngayGt1;
        }

        /**
         * Reads the MADONHANG_GT field, which is declared first in the class.
         */
        public String getMADONHANGGT() {
            return madonhangGt;
        }

        public void setMADONHANGGT(String madonhangGt) {
            this.madonhangGt = madonhangGt;
        }

    }
}
