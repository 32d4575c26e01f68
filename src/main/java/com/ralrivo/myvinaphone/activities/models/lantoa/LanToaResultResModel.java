/*
 * Receives the JSON reply to a result query, with the same outer keys as the other response models
 * and result read as a list of inner Result records. Each record is a flat set of twenty-one
 * string fields bound by upper-case @SerializedName keys. Gson fills the fields by reflection, so
 * the accessor names play no part in parsing; they start with a lower-case letter followed by the
 * rest of the key in upper case, as in getmAGD. A key absent from the reply leaves its list or
 * field null.
 */
package com.ralrivo.myvinaphone.activities.models.lantoa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LanToaResultResModel {
    /**
     * Read as text even when the JSON holds a number, so compare it as a string.
     */
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    /**
     * Explicitly null, which is the default anyway. It stays null when result is missing or JSON
     * null, becomes an empty ArrayList for [], and fails parsing if the reply puts an object here.
     */
    @SerializedName("result")
    @Expose
    private List<Result> result = null;
    @SerializedName("reqJson")
    @Expose
    private String reqJson;
    @SerializedName("message")
    @Expose
    private String message;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the list Gson built rather than a copy, so changes made by a caller show up in this
     * model.
     */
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * This is a non-static inner class, tied to an outer instance. It shares nine keys with
     * LanToaSearchResModel.Result (TEN_KH, LOAIHINH_TB, NGAY_GT, TRANGTHAI_HD, QUATANG,
     * TEN_NGUOIGT, DIACHI_NGT, SO_DT_GT, MA_GD), but the two are separate types. Copying between
     * them has to go field by field, and changing one does not change the other.
     */
    public class Result {

        /**
         * Gson matches keys case-sensitively and skips unknown ones. A reply that renamed or
         * recased a key would leave that field null without any error.
         */
        @SerializedName("NGAY_GT")
        @Expose
        private String ngayGt;
        @SerializedName("MA_GT")
        @Expose
        private String maGt;
        @SerializedName("QUATANG")
        @Expose
        private String quatang;
        @SerializedName("TEN_NGUOIGT")
        @Expose
        private String tenNguoigt;
        @SerializedName("SO_DT_GT")
        @Expose
        private String soDtGt;
        @SerializedName("DIACHI_NGT")
        @Expose
        private String diachiNgt;
        @SerializedName("MA_TB")
        @Expose
        private String maTb;
        @SerializedName("TEN_KH")
        @Expose
        private String tenKh;
        @SerializedName("DIACHI_KH")
        @Expose
        private String diachiKh;
        @SerializedName("TRANGTHAI_HD")
        @Expose
        private String trangthaiHd;
        @SerializedName("LOAIHINH_TB")
        @Expose
        private String loaihinhTb;
        @SerializedName("TEN_DV")
        @Expose
        private String tenDv;
        @SerializedName("GOIDV")
        @Expose
        private String goiDv;
        /**
         * Both prepayment-related values are strings like the rest. Any numeric use needs parsing
         * plus handling for null or non-numeric text.
         */
        @SerializedName("THANGTRATRUOC")
        @Expose
        private String thangtratruoc;
        @SerializedName("TIEN_TRATRUOC")
        @Expose
        private String tienTratruoc;
        /**
         * Kept as raw text, so date parsing and its format are left to the caller.
         */
        @SerializedName("NGAY_KY_HD")
        @Expose
        private String ngayKyHd;
        @SerializedName("GOI_ID")
        @Expose
        private String goiId;
        @SerializedName("TEN_GOI_DADV")
        @Expose
        private String tenGoiDadv;
        @SerializedName("MA_NV")
        @Expose
        private String maNv;
        @SerializedName("TEN_NV")
        @Expose
        private String tenNv;
        /**
         * Declared last but given the first accessor pair. The order of fields and accessors does
         * not matter to Gson, which binds by annotation.
         */
        @SerializedName("MA_GD")
        @Expose
        private String maGd;

        /**
         * Each of the twenty-one fields has exactly one getter and one setter, and they do nothing
         * beyond reading or assigning the field.
         */
        public String getmAGD() {
            return maGd;
        }

        public void setmAGD(String maGd) {
            this.maGd = maGd;
        }

        public String getnGAYKYHD() {
            return ngayKyHd;
        }

        public void setnGAYKYHD(String ngayKyHd) {
            this.ngayKyHd = ngayKyHd;
        }

        public String gettENNV() {
            return tenNv;
        }

        public void settENNV(String tenNv) {
            this.tenNv = tenNv;
        }

        public String getmANV() {
            return maNv;
        }

        public void setmANV(String maNv) {
            this.maNv = maNv;
        }

        public String getmATB() {
            return maTb;
        }

        public void setmATB(String maTb) {
            this.maTb = maTb;
        }

        public String gettENKH() {
            return tenKh;
        }

        public void settENKH(String tenKh) {
            this.tenKh = tenKh;
        }

        public String getdIACHIKH() {
            return diachiKh;
        }

        public void setdIACHIKH(String diachiKh) {
            this.diachiKh = diachiKh;
        }

        public String gettRANGTHAIHD() {
            return trangthaiHd;
        }

        public void settRANGTHAIHD(String trangthaiHd) {
            this.trangthaiHd = trangthaiHd;
        }

        public String getlOAIHINHTB() {
            return loaihinhTb;
        }

        public void setlOAIHINHTB(String loaihinhTb) {
            this.loaihinhTb = loaihinhTb;
        }

        public String gettENDV() {
            return tenDv;
        }

        public void settENDV(String tenDv) {
            this.tenDv = tenDv;
        }

        public String getgOIDV() {
            return goiDv;
        }

        public void setgOIDV(String goiDv) {
            this.goiDv = goiDv;
        }

        public String gettHANGTRATRUOC() {
            return thangtratruoc;
        }

        public void settHANGTRATRUOC(String thangtratruoc) {
            this.thangtratruoc = thangtratruoc;
        }

        public String gettIENTRATRUOC() {
            return tienTratruoc;
        }

        public void settIENTRATRUOC(String tienTratruoc) {
            this.tienTratruoc = tienTratruoc;
        }

        public String getgOIID() {
            return goiId;
        }

        public void setgOIID(String goiId) {
            this.goiId = goiId;
        }

        public String gettENGOIDADV() {
            return tenGoiDadv;
        }

        public void settENGOIDADV(String tenGoiDadv) {
            this.tenGoiDadv = tenGoiDadv;
        }

        public String gettENNGUOIGT() {
            return tenNguoigt;
        }

        public void settENNGUOIGT(String tenNguoigt) {
            this.tenNguoigt = tenNguoigt;
        }

        public String getsODTGT() {
            return soDtGt;
        }

        public void setsODTGT(String soDtGt) {
            this.soDtGt = soDtGt;
        }

        public String getdIACHINGT() {
            return diachiNgt;
        }

        public void setdIACHINGT(String diachiNgt) {
            this.diachiNgt = diachiNgt;
        }

        public String getnGAYGT() {
            return ngayGt;
        }

        public void setnGAYGT(String ngayGt) {
            this.ngayGt = ngayGt;
        }

        public String getmAGT() {
            return maGt;
        }

        public void setmAGT(String maGt) {
            this.maGt = maGt;
        }

        public String getqUATANG() {
            return quatang;
        }

        public void setqUATANG(String quatang) {
            this.quatang = quatang;
        }

    }
}
