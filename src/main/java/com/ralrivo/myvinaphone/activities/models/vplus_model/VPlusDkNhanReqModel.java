/*
 * Builds a request body that Gson turns into JSON. It carries top-level fields, an optional list
 * of ThongTinUuDai entries and one nested ThongTinVanChuyen object. A caller fills it through the
 * setters and then serializes it. The @SerializedName keys, not the Java field names, fix the JSON
 * layout.
 */
package com.ralrivo.myvinaphone.activities.models.vplus_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VPlusDkNhanReqModel {
    @Expose
    @SerializedName("LoaiUngDung")
    private String LoaiUngDung;

    @Expose
    @SerializedName("Token")
    private String Token;

    @Expose
    @SerializedName("Uuid")
    private String Uuid;

    @Expose
    @SerializedName("HeDieuHanh")
    private String HeDieuHanh;

    /**
     * SuDungDiem, TangGoiCuoc and the two id fields are boxed Integers. Left unset they stay null,
     * and Gson's default settings then drop the key from the output instead of sending 0.
     */
    @Expose
    @SerializedName("SuDungDiem")
    private Integer SuDungDiem;

    @Expose
    @SerializedName("TangGoiCuoc")
    private Integer TangGoiCuoc;

    @Expose
    @SerializedName("OTP")
    private String OTP;

    @Expose
    @SerializedName("ChuongTrinhUuDaiId")
    private Integer ChuongTrinhUuDaiId;

    @Expose
    @SerializedName("GoiUuDaiId")
    private Integer GoiUuDaiId;//ma goi uu dai nhan

    /**
     * Written as a JSON array of ThongTinUuDai objects. A null list omits the key under default
     * Gson settings, while an empty list is written as [].
     */
    @Expose
    @SerializedName("ThongTinUuDai")
    private ArrayList<ThongTinUuDai> thongTinUuDai;

    /**
     * Written as a nested JSON object under the ThongTinVanChuyen key, or omitted while null under
     * default settings.
     */
    @Expose
    @SerializedName("ThongTinVanChuyen")
    private ThongTinVanChuyen thongTinVanChuyen;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getLoaiUngDung() {
        return LoaiUngDung;
    }

    public void setLoaiUngDung(String loaiUngDung) {
        LoaiUngDung = loaiUngDung;
    }

    public Integer getChuongTrinhUuDaiId() {
        return ChuongTrinhUuDaiId;
    }

    public void setChuongTrinhUuDaiId(Integer chuongTrinhUuDaiId) {
        ChuongTrinhUuDaiId = chuongTrinhUuDaiId;
    }

    public Integer getGoiUuDaiId() {
        return GoiUuDaiId;
    }

    public void setGoiUuDaiId(Integer goiUuDaiId) {
        GoiUuDaiId = goiUuDaiId;
    }

    public String getUuid() {
        return Uuid;
    }

    public void setUuid(String uuid) {
        Uuid = uuid;
    }

    public String getHeDieuHanh() {
        return HeDieuHanh;
    }

    public void setHeDieuHanh(String heDieuHanh) {
        HeDieuHanh = heDieuHanh;
    }

    public Integer getSuDungDiem() {
        return SuDungDiem;
    }

    public void setSuDungDiem(Integer suDungDiem) {
        SuDungDiem = suDungDiem;
    }

    public Integer getTangGoiCuoc() {
        return TangGoiCuoc;
    }

    public void setTangGoiCuoc(Integer tangGoiCuoc) {
        TangGoiCuoc = tangGoiCuoc;
    }

    public String getOTP() {
        return OTP;
    }

    /**
     * Needs this.OTP because the parameter has the same name as the field; the other setters use a
     * lower-case parameter and can assign directly.
     */
    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    /**
     * Returns the stored list itself, so entries the caller adds afterwards are part of the
     * serialized request.
     */
    public ArrayList<ThongTinUuDai> getThongTinUuDai() {
        return thongTinUuDai;
    }

    public void setThongTinUuDai(ArrayList<ThongTinUuDai> thongTinUuDai) {
        this.thongTinUuDai = thongTinUuDai;
    }

    public ThongTinVanChuyen getThongTinVanChuyen() {
        return thongTinVanChuyen;
    }

    public void setThongTinVanChuyen(ThongTinVanChuyen thongTinVanChuyen) {
        this.thongTinVanChuyen = thongTinVanChuyen;
    }

    /**
     * Static nested, so Gson can create or write it without an enclosing request object; each
     * entry pairs an Integer id with a text string.
     */
    public static class ThongTinUuDai {
        @Expose
        @SerializedName("ThongTinBoSungId")
        private Integer ThongTinBoSungId;

        @Expose
        @SerializedName("NoiDungThongTinBoSung")
        private String NoiDungThongTinBoSung;

        public Integer getThongTinBoSungId() {
            return ThongTinBoSungId;
        }

        public void setThongTinBoSungId(Integer thongTinBoSungId) {
            ThongTinBoSungId = thongTinBoSungId;
        }

        public String getNoiDungThongTinBoSung() {
            return NoiDungThongTinBoSung;
        }

        public void setNoiDungThongTinBoSung(String noiDungThongTinBoSung) {
            NoiDungThongTinBoSung = noiDungThongTinBoSung;
        }
    }

    public static class ThongTinVanChuyen {
        @Expose
        @SerializedName("SoDienThoai")
        private String SoDienThoai;

        @Expose
        @SerializedName("HoVaTen")
        private String HoVaTen;

        @Expose
        @SerializedName("Email")
        private String Email;

        @Expose
        @SerializedName("DiaChi")
        private String DiaChi;

        /**
         * TinhId, QuanId and PhuongId are set independently; this class does not check them
         * against one another.
         */
        @Expose
        @SerializedName("TinhId")
        private Integer TinhId;

        @Expose
        @SerializedName("QuanId")
        private Integer QuanId;

        @Expose
        @SerializedName("PhuongId")
        private Integer PhuongId;

        @Expose
        @SerializedName("GhiChu")
        private String GhiChu;

        public String getSoDienThoai() {
            return SoDienThoai;
        }

        public void setSoDienThoai(String soDienThoai) {
            SoDienThoai = soDienThoai;
        }

        public String getHoVaTen() {
            return HoVaTen;
        }

        public void setHoVaTen(String hoVaTen) {
            HoVaTen = hoVaTen;
        }

        public String getDiaChi() {
            return DiaChi;
        }

        public void setDiaChi(String diaChi) {
            DiaChi = diaChi;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getGhiChu() {
            return GhiChu;
        }

        public void setGhiChu(String ghiChu) {
            GhiChu = ghiChu;
        }

        public Integer getTinhId() {
            return TinhId;
        }

        public void setTinhId(Integer tinhId) {
            TinhId = tinhId;
        }

        public Integer getQuanId() {
            return QuanId;
        }

        public void setQuanId(Integer quanId) {
            QuanId = quanId;
        }


        public Integer getPhuongId() {
            return PhuongId;
        }

        public void setPhuongId(Integer phuongId) {
            PhuongId = phuongId;
        }
    }
}
