/*
 * Gson binding target that turns the "Data" array into ContenIntro entries, each holding the
 * "TenBaiViet" and "NoiDung" strings. A missing key leaves the list null, and Gson also fills any
 * VPlusCommonResModel fields from the same object.
 */
package com.ralrivo.myvinaphone.activities.models.vplus_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VPlusIntroResModel extends VPlusCommonResModel{

    @SerializedName("Data")
    @Expose
    private ArrayList<ContenIntro> contenIntros;

    public ArrayList<ContenIntro> getContenIntros() {
        return contenIntros;
    }

    public void setContenIntros(ArrayList<ContenIntro> contenIntros) {
        this.contenIntros = contenIntros;
    }

    public class ContenIntro{
        @SerializedName("TenBaiViet")
        @Expose
        private String TenBaiViet;

        @SerializedName("NoiDung")
        @Expose
        private String NoiDung;

        public String getTenBaiViet() {
            return TenBaiViet;
        }

        public void setTenBaiViet(String tenBaiViet) {
            TenBaiViet = tenBaiViet;
        }

        public String getNoiDung() {
            return NoiDung;
        }

        public void setNoiDung(String noiDung) {
            NoiDung = noiDung;
        }
    }

}
