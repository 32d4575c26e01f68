/*
 * Holds a request body of nine strings: address, commune, contact, date, district, msisdn, name,
 * province_code and session. Each is set through its own setter before Gson serializes the object.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class DangKyDoiSimPostModel extends BaseModel {
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("commune")
    @Expose
    private String commune;
    @SerializedName("contact")
    @Expose
    private String contact;
    /**
     * date is a plain string. This class neither parses nor checks its format, so the value is
     * sent exactly as the caller set it.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("district")
    @Expose
    private String district;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The province goes as a code under province_code, while commune and district go as plain
     * strings.
     */
    @SerializedName("province_code")
    @Expose
    private String provinceCode;
    /**
     * Unlike DangKyMultiSimPostModel, this body has msisdn and date keys but no otp or reg_number.
     */
    @SerializedName("session")
    @Expose
    private String session;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCommune(String commune) {
        this.commune = commune;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
