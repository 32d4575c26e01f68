/*
 * Maps a JSON reply listing document types. It holds an error code and a list of GiayToResultModel
 * entries, each pairing an id from "LOAIGT_ID" with a name from "TENLOAI". Unlike the other
 * replies it has no message field, so any "message" key in the JSON is ignored.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class GiayToModel extends BaseModel {

    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("result")
    @Expose
    private ArrayList<GiayToResultModel> result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public ArrayList<GiayToResultModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<GiayToResultModel> result) {
        this.result = result;
    }

    /**
     * A non-static inner class holding one id and name pair. Each instance is bound to an
     * enclosing GiayToModel.
     */
    public class GiayToResultModel extends BaseModel {

        @SerializedName("LOAIGT_ID")
        @Expose
        private String loaiGTId;
        @SerializedName("TENLOAI")
        @Expose
        private String tenLoai;

        public String getTenLoai() {
            return tenLoai;
        }

        public void setTenLoai(String tenLoai) {
            this.tenLoai = tenLoai;
        }

        public String getLoaiGTId() {
            return loaiGTId;
        }

        public void setLoaiGTId(String loaiGTId) {
            this.loaiGTId = loaiGTId;
        }

    }
}
