/*
 * Gson maps a response with two levels of status. The outer object reads error_code and message,
 * and its "result" object is decoded into SpeedHNIDetailModel. That inner object carries its own
 * upper-case ERROR_CODE and MESSAGE next to the package values. getSpeedHNIDetailModel returns
 * null when the response has no "result" key, so callers must check it before reading detail
 * fields. Every value is a String, including the price and speed fields, so any arithmetic needs
 * the caller to parse them first.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class SpeedHNIModel extends BaseModel {
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private SpeedHNIDetailModel speedHNIDetailModel;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public SpeedHNIDetailModel getSpeedHNIDetailModel() {
        return speedHNIDetailModel;
    }

    public void setSpeedHNIDetailModel(SpeedHNIDetailModel speedHNIDetailModel) {
        this.speedHNIDetailModel = speedHNIDetailModel;
    }

    /**
     * Non-static inner class. Code outside SpeedHNIModel must write outer.new
     * SpeedHNIDetailModel() to build one, and each instance made that way keeps a hidden reference
     * to that outer object.
     */
    public class SpeedHNIDetailModel extends BaseModel{

        /**
         * Same Java name as the outer message field but mapped to "MESSAGE". Gson matches keys
         * case-sensitively, so a lower-case "message" inside result would leave this field null.
         */
        @SerializedName("MESSAGE")
        @Expose
        private String message;
        @SerializedName("GOI_TANGKEM")
        @Expose
        private String goiTangKem;
        @SerializedName("CUOC_THUEBAO")
        @Expose
        private String cuocThueBao;
        @SerializedName("TOCDO")
        @Expose
        private String tocDo;
        @SerializedName("TEN_GOICUOC")
        @Expose
        private String tenGoiCuoc;
        @SerializedName("GIA_UUDAI")
        @Expose
        private String giaUuDai;
        @SerializedName("ERROR_CODE")
        @Expose
        private String errorCode;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getGoiTangKem() {
            return goiTangKem;
        }

        public void setGoiTangKem(String goiTangKem) {
            this.goiTangKem = goiTangKem;
        }

        public String getCuocThueBao() {
            return cuocThueBao;
        }

        public void setCuocThueBao(String cuocThueBao) {
            this.cuocThueBao = cuocThueBao;
        }

        public String getTocDo() {
            return tocDo;
        }

        public void setTocDo(String tocDo) {
            this.tocDo = tocDo;
        }

        public String getTenGoiCuoc() {
            return tenGoiCuoc;
        }

        public void setTenGoiCuoc(String tenGoiCuoc) {
            this.tenGoiCuoc = tenGoiCuoc;
        }

        public String getGiaUuDai() {
            return giaUuDai;
        }

        public void setGiaUuDai(String giaUuDai) {
            this.giaUuDai = giaUuDai;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }
    }

}
