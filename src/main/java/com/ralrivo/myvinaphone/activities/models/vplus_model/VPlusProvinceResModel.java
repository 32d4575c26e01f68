/*
 * Extends VPlusCommonResModel with a list of areas, each an id and a name, which Gson reads from
 * the "DiaBan" JSON array.
 */
package com.ralrivo.myvinaphone.activities.models.vplus_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VPlusProvinceResModel extends VPlusCommonResModel {

    /**
     * Stays null, not empty, when the response has no "DiaBan" key.
     */
    @SerializedName("DiaBan")

    @Expose
    private ArrayList<DiaBan> diaBan;

    public ArrayList<DiaBan> getDiaBan() {
        return diaBan;
    }

    public void setDiaBan(ArrayList<DiaBan> diaBan) {
        this.diaBan = diaBan;
    }

    /**
     * Static, so Gson and callers can create entries without an enclosing response object.
     */
    public static class DiaBan {
        @SerializedName("Id")

        @Expose
        private Integer id;
        @SerializedName("TenDiaBan")

        @Expose
        private String tenDiaBan;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTenDiaBan() {
            return tenDiaBan;
        }

        public void setTenDiaBan(String tenDiaBan) {
            this.tenDiaBan = tenDiaBan;
        }

    }

}
