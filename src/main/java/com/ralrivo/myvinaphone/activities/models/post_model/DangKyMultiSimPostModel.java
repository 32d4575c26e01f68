/*
 * Holds a request body of nine strings: address, commune, contact, district, name, otp,
 * province_code, reg_number and session. Each is set through its own setter before Gson serializes
 * the object.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

/**
 * Shares address, commune, contact, district, name and province_code with DangKyDoiSimPostModel
 * but has no msisdn key, so no msisdn goes out in this body.
 */
public class DangKyMultiSimPostModel extends BaseModel {
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("commune")
    @Expose
    private String commune;
    @SerializedName("contact")
    @Expose
    private String contact;
    @SerializedName("district")
    @Expose
    private String district;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * otp sits in the same body as the address fields, so one request carries both the code and
     * the details.
     */
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("province_code")
    @Expose
    private String provinceCode;
    /**
     * reg_number keeps a snake-case field name and setter, while its neighbours are camel case.
     * The JSON key is reg_number either way.
     */
    @SerializedName("reg_number")
    @Expose
    private String reg_number;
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

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setReg_number(String reg_number) {
        this.reg_number = reg_number;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
