/*
 * Models the reply to a number search, as filled in by Gson from JSON. It holds an error_code and
 * message pair and a list under "result", where each entry describes one number with its store,
 * type, commitment and province fields. The outer class and its entry class both extend BaseModel.
 * Every value is kept as a String exactly as it arrived, with no parsing or checks here, and
 * callers read the entries through getResults.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class SearchKhoGiuSoNguyenSimModel extends BaseModel {

    @Expose
    @SerializedName("error_code")
    private String errorCode;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Stays null when the reply has no "result" key, so callers need to check for null as well as
     * for an empty list.
     */
    @SerializedName("result")
    private ArrayList<SearchKhoGiuSoNguyenSimResult> results;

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

    /**
     * Returns the list this object holds, so changes the caller makes to it are seen here too.
     */
    public ArrayList<SearchKhoGiuSoNguyenSimResult> getResults() {
        return results;
    }

    public void setResults(ArrayList<SearchKhoGiuSoNguyenSimResult> results) {
        this.results = results;
    }

    /**
     * A non-static inner class, so each entry is tied to an enclosing
     * SearchKhoGiuSoNguyenSimModel. Building one by hand needs an outer instance, as in outer.new
     * SearchKhoGiuSoNguyenSimResult().
     */
    public class SearchKhoGiuSoNguyenSimResult extends BaseModel {

        @Expose
        @SerializedName("msisdn")
        private String msisdn;

        @Expose
        @SerializedName("status")
        private String status;

        @Expose
        @SerializedName("khoso_id")
        private String khoSoId;

        @Expose
        @SerializedName("kieuso_id")
        private String kieuSoId;

        @Expose
        @SerializedName("kieuso_name")
        private String kieuSoName;

        /**
         * cuoc_camket and tg_camket are kept as raw text; nothing in this class turns them into
         * numbers or durations.
         */
        @Expose
        @SerializedName("cuoc_camket")
        private String cuocCamKet;

        @Expose
        @SerializedName("tg_camket")
        private String tgCamKet;

        @Expose
        @SerializedName("matinh")
        private String maTinh;

        public String getMsisdn() {
            return msisdn;
        }

        public void setMsisdn(String msisdn) {
            this.msisdn = msisdn;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getKhoSoId() {
            return khoSoId;
        }

        public void setKhoSoId(String khoSoId) {
            this.khoSoId = khoSoId;
        }

        public String getKieuSoId() {
            return kieuSoId;
        }

        public void setKieuSoId(String kieuSoId) {
            this.kieuSoId = kieuSoId;
        }

        public String getKieuSoName() {
            return kieuSoName;
        }

        public void setKieuSoName(String kieuSoName) {
            this.kieuSoName = kieuSoName;
        }

        public String getCuocCamKet() {
            return cuocCamKet;
        }

        public void setCuocCamKet(String cuocCamKet) {
            this.cuocCamKet = cuocCamKet;
        }

        public String getTgCamKet() {
            return tgCamKet;
        }

        public void setTgCamKet(String tgCamKet) {
            this.tgCamKet = tgCamKet;
        }

        public String getMaTinh() {
            return maTinh;
        }

        public void setMaTinh(String maTinh) {
            this.maTinh = maTinh;
        }

    }
}
