/*
 * Maps the JSON reply for fiber subscriptions. The single "result" key holds a list of
 * FiberInformationDetail rows, and each row carries about a dozen text attributes of one
 * subscription. Gson fills the rows through their upper-case keys, and callers read them only
 * through the getters. Every attribute is a String, including the speed values, so any numeric use
 * needs parsing.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.List;

public class FiberInformationDetailModel extends BaseModel {

    /**
     * The JSON key "result" maps to a field with a different name. The list is null when the key
     * is missing and empty when the server sends [].
     */
    @SerializedName("result")
    @Expose
    private List<FiberInformationDetail> fiberInformations;

    public List<FiberInformationDetail> getFiberInformations() {
        return fiberInformations;
    }

    public void setFiberInformations(List<FiberInformationDetail> fiberInformations) {
        this.fiberInformations = fiberInformations;
    }

    /**
     * One subscription row. As a non-static inner class, each instance needs an enclosing
     * FiberInformationDetailModel, so code outside the class builds it with outer.new
     * FiberInformationDetail().
     */
    public class FiberInformationDetail extends BaseModel {
        @SerializedName("DIACHI_TB")
        @Expose
        private String diachiTB;
        @SerializedName("MADOICAP")
        @Expose
        private String maDoiCap;
        @SerializedName("SO_GT")
        @Expose
        private String soGT;
        /**
         * tocDo and tocDoThuc come from separate keys ("TOCDO" and "TOCDOTHUC"). Both stay Strings
         * with no unit conversion.
         */
        @SerializedName("TOCDO")
        @Expose
        private String tocDo;
        @SerializedName("TEN_TB")
        @Expose
        private String tenTB;
        @SerializedName("NGAY_HC")
        @Expose
        private String ngayHC;
        @SerializedName("DICHVU")
        @Expose
        private String dichVu;
        @SerializedName("DS_MYTV")
        @Expose
        private String dsMyTV;
        @SerializedName("TOCDOTHUC")
        @Expose
        private String tocDoThuc;
        @SerializedName("MA_TB")
        @Expose
        private String maTB;
        @SerializedName("MEGA2FIBER")
        @Expose
        private String mega2Fiber;
        @SerializedName("TRANGTHAI_TB")
        @Expose
        private String trangThaiTB;
        @SerializedName("MUCCUOC_TB")
        @Expose
        private String muccuocTB;
        /**
         * The JSON key "DOANHTHU" is spelled differently from the field danhThu and its accessors
         * getDanhThu and setDanhThu. Searches by key will not find the accessors.
         */
        @SerializedName("DOANHTHU")
        @Expose
        private String danhThu;

        /**
         * Some getters read through this. and others do not. Both forms return the same field.
         */
        public String getDiachiTB() {
            return this.diachiTB;
        }

        public void setDiachiTB(String diachiTB) {
            this.diachiTB = diachiTB;
        }

        public String getDichVu() {
            return dichVu;
        }

        public void setDichVu(String dichVu) {
            this.dichVu = dichVu;
        }

        public String getDanhThu() {
            return danhThu;
        }

        public void setDanhThu(String danhThu) {
            this.danhThu = danhThu;
        }

        public String getDsMyTV() {
            return dsMyTV;
        }

        public void setDsMyTV(String dsMyTV) {
            this.dsMyTV = dsMyTV;
        }

        public String getMaDoiCap() {
            return this.maDoiCap;
        }

        public void setMaDoiCap(String maDoiCap) {
            this.maDoiCap = maDoiCap;
        }

        public String getMaTB() {
            return maTB;
        }

        public void setMaTB(String maTB) {
            this.maTB = maTB;
        }

        public String getMega2Fiber() {
            return mega2Fiber;
        }

        public void setMega2Fiber(String mega2Fiber) {
            this.mega2Fiber = mega2Fiber;
        }

        public String getMuccuocTB() {
            return muccuocTB;
        }

        public void setMuccuocTB(String muccuocTB) {
            this.muccuocTB = muccuocTB;
        }

        public String getNgayHC() {
            return this.ngayHC;
        }

        public void setNgayHC(String ngayHC) {
            this.ngayHC = ngayHC;
        }

        public String getSoGT() {
            return this.soGT;
        }

        public void setSoGT(String soGT) {
            this.soGT = soGT;
        }

        public String getTenTB() {
            return this.tenTB;
        }

        public void setTenTB(String tenTB) {
            this.tenTB = tenTB;
        }

        public String getTocDo() {
            return this.tocDo;
        }

        public void setTocDo(String tocDo) {
            this.tocDo = tocDo;
        }

        public String getTocDoThuc() {
            return this.tocDoThuc;
        }

        public void setTocDoThuc(String tocDoThuc) {
            this.tocDoThuc = tocDoThuc;
        }

        public String getTrangThaiTB() {
            return trangThaiTB;
        }

        public void setTrangThaiTB(String trangThaiTB) {
            this.trangThaiTB = trangThaiTB;
        }
    }
}
