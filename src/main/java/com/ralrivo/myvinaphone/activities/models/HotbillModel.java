/*
 * Maps a response with error_code, message and a result object onto nested annotated classes:
 * HotbillModel holds a HotbilResult, which holds a total string and a list of HotbillDetail rows.
 * Both nested types are non-static inner classes, so a HotbillDetail built by hand needs a
 * HotbilResult instance, which in turn needs a HotbillModel. Values stay as strings, and missing
 * keys leave their fields null.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class HotbillModel extends BaseModel {

    @Expose
    @SerializedName("error_code")
    private String errorCode;

    @Expose
    @SerializedName("message")
    private String message;

    public HotbilResult getResult() {
        return result;
    }

    /**
     * Null when the response omits result, so a chain like getResult().getDetails() needs a null
     * check at each step.
     */
    @Expose
    @SerializedName("result")
    private HotbilResult result;

    public void setResult(HotbilResult result) {
        this.result = result;
    }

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

    public class HotbilResult extends BaseModel {

        @Expose
        @SerializedName("total")
        private String total;

        /**
         * Rows come from the details array; total is carried separately and is not computed from
         * the CHARGE values in these rows.
         */
        @Expose
        @SerializedName("details")
        private ArrayList<HotbillDetail> details;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public ArrayList<HotbillDetail> getDetails() {
            return details;
        }

        public void setDetails(ArrayList<HotbillDetail> details) {
            this.details = details;
        }

        public class HotbillDetail extends BaseModel {
            @Expose
            @SerializedName("CALL_TYPE")
            private String callType;

            /**
             * SO_CUOC, THOI_LUONG and CHARGE are all kept as raw strings; this class applies no
             * units and no number parsing to them.
             */
            @Expose
            @SerializedName("SO_CUOC")
            private String soCuoc;

            @Expose
            @SerializedName("THOI_LUONG")
            private String thoiLuong;

            @Expose
            @SerializedName("CHARGE")
            private String charge;

            public String getCallType() {
                return callType;
            }

            public void setCallType(String callType) {
                this.callType = callType;
            }

            public String getSoCuoc() {
                return soCuoc;
            }

            public void setSoCuoc(String soCuoc) {
                this.soCuoc = soCuoc;
            }

            public String getThoiLuong() {
                return thoiLuong;
            }

            public void setThoiLuong(String thoiLuong) {
                this.thoiLuong = thoiLuong;
            }

            public String getCharge() {
                return charge;
            }

            public void setCharge(String charge) {
                this.charge = charge;
            }
        }
    }

}
