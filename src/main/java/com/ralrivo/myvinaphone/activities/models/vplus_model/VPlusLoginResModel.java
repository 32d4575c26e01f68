/*
 * Holds a login response that Gson reads from JSON in two layers: an outer envelope with
 * error_code, message and a result object, and a nested Result with its own ERRORCODE and
 * ERRORDESC plus SO_TB, TokenDev and TokenHoiVien. Each layer keeps a separate code and
 * description, and nothing here combines them. Every field is a String, so numeric codes arrive as
 * text and a missing key leaves null.
 */
package com.ralrivo.myvinaphone.activities.models.vplus_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VPlusLoginResModel {
    @SerializedName("error_code")

    @Expose
    private String error_code;
    @SerializedName("message")

    @Expose
    private String message;
    /**
     * Null when the JSON omits "result" or sends null for it, so getResult() needs a null check
     * before its fields are read.
     */
    @SerializedName("result")

    @Expose
    private Result result;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Result is a non-static inner class, so code outside an instance of VPlusLoginResModel must
     * create one as outer.new Result().
     */
    public class Result {
        @SerializedName("ERRORCODE")

        @Expose
        private String ERRORCODE;
        @SerializedName("ERRORDESC")

        @Expose
        private String ERRORDESC;
        @SerializedName("SO_TB")

        @Expose
        private String SO_TB;
        @SerializedName("TokenDev")

        @Expose
        private String TokenDev;
        @SerializedName("TokenHoiVien")

        @Expose
        private String TokenHoiVien;

        public String getERRORCODE() {
            return ERRORCODE;
        }

        public void setERRORCODE(String ERRORCODE) {
            this.ERRORCODE = ERRORCODE;
        }

        public String getERRORDESC() {
            return ERRORDESC;
        }

        public void setERRORDESC(String ERRORDESC) {
            this.ERRORDESC = ERRORDESC;
        }

        public String getSO_TB() {
            return SO_TB;
        }

        public void setSO_TB(String SO_TB) {
            this.SO_TB = SO_TB;
        }

        public String getTokenDev() {
            return TokenDev;
        }

        public void setTokenDev(String tokenDev) {
            this.TokenDev = tokenDev;
        }

        public String getTokenHoiVien() {
            return TokenHoiVien;
        }

        public void setTokenHoiVien(String tokenHoiVien) {
            this.TokenHoiVien = tokenHoiVien;
        }
    }
}
