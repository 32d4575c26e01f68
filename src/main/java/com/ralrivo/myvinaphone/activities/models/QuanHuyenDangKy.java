/*
 * Decoded response listing districts. Each entry is a static nested item holding a district id and
 * name, read from district_id and district_name. Both levels expose only getters, so content comes
 * from deserialization alone.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class QuanHuyenDangKy extends BaseModel {
    /**
     * Left null when the result key is absent.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<QuanHuyenDangKyItem> result;

    public ArrayList<QuanHuyenDangKyItem> getResult() {
        return result;
    }

    public static class QuanHuyenDangKyItem extends BaseModel {
        @SerializedName("district_id")
        @Expose
        private String districtId;
        @SerializedName("district_name")
        @Expose
        private String districtName;

        public String getDistrictId() {
            return districtId;
        }

        public String getDistrictName() {
            return districtName;
        }
    }
}
