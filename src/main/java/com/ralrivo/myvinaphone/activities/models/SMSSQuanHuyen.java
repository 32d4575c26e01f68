/*
 * Decoded response holding an error code and a list of area entries. Each entry pairs an id and a
 * display name read from area_id and area_name. A missing key leaves its field null.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class SMSSQuanHuyen extends BaseModel {
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("result")
    @Expose
    private ArrayList<SMSSQuanDetailModel> result;

    public String getErrorCode() {
        return errorCode;
    }

    public ArrayList<SMSSQuanDetailModel> getResult() {
        return result;
    }

    /**
     * Non-static inner class, so code outside SMSSQuanHuyen must create it with an enclosing
     * instance, as outer.new SMSSQuanDetailModel(name, id).
     */
    public class SMSSQuanDetailModel extends BaseModel {
        @SerializedName("area_id")
        @Expose
        private String areaId;
        @SerializedName("area_name")
        @Expose
        private String areaName;

        /**
         * Takes the name before the id, the reverse of the field order; both are String, so a
         * swapped call still compiles.
         */
        public SMSSQuanDetailModel(String areaName, String areaId) {
            this.areaName = areaName;
            this.areaId = areaId;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }
    }
}
