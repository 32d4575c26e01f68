/*
 * Builds the request body for a call that sends an OTP flag, a token and four numeric identifiers,
 * which Gson turns into JSON under the key named in each @SerializedName. The numbers are boxed
 * Integer, so any setter left uncalled stays null, and Gson with its default settings then omits
 * that key instead of writing 0.
 */
package com.ralrivo.myvinaphone.activities.models.vplus_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VPlusKiemTraDkReqModel {

    @SerializedName("GuiOTP")

    @Expose
    private String GuiOTP;
    /**
     * The Java field is lower-case but the annotation writes it as "Token"; without it Gson would
     * emit "token".
     */
    @SerializedName("Token")

    @Expose
    private String token;
    @SerializedName("ChuongTrinhUuDaiId")

    @Expose
    private Integer ChuongTrinhUuDaiId;
    @SerializedName("GoiUuDaiId")

    @Expose
    private Integer GoiUuDaiId;
    @SerializedName("SuDungDiem")

    @Expose
    private Integer SuDungDiem;
    @SerializedName("TangGoiCuoc")

    @Expose
    private Integer TangGoiCuoc;

    public String getGuiOTP() {
        return GuiOTP;
    }

    public void setGuiOTP(String guiOTP) {
        this.GuiOTP = guiOTP;
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getChuongTrinhUuDaiId() {
        return ChuongTrinhUuDaiId;
    }

    public void setChuongTrinhUuDaiId(Integer chuongTrinhUuDaiId) {
        this.ChuongTrinhUuDaiId = chuongTrinhUuDaiId;
    }

    public Integer getGoiUuDaiId() {
        return GoiUuDaiId;
    }

    public void setGoiUuDaiId(Integer goiUuDaiId) {
        this.GoiUuDaiId = goiUuDaiId;
    }

    public Integer getSuDungDiem() {
        return SuDungDiem;
    }

    public void setSuDungDiem(Integer suDungDiem) {
        this.SuDungDiem = suDungDiem;
    }

    public Integer getTangGoiCuoc() {
        return TangGoiCuoc;
    }

    public void setTangGoiCuoc(Integer tangGoiCuoc) {
        this.TangGoiCuoc = tangGoiCuoc;
    }

}
