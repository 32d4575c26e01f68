/*
 * Request body of sixteen string fields, each serialized by Gson under the snake-case key in its
 * @SerializedName annotation. Callers fill the fields through one setter each and hand the object
 * to the serializer. The setters store values unchanged, null included, and the class has no
 * getters.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ServiceDangKyVungPostModel extends BaseModel {
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * codeAp and codeKhu are independent keys, code_ap and code_khu; setting one never fills the
     * other.
     */
    @SerializedName("code_ap")
    @Expose
    private String codeAp;
    @SerializedName("code_khu")
    @Expose
    private String codeKhu;
    /**
     * contact_number, name, user_contact and user_full_name are four separate keys; each setter
     * writes only its own field.
     */
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;
    /**
     * Every id here, district_id through street_id, is typed String, so a numeric id must be
     * turned into text first: setDistrictId("12") yields "district_id":"12", a JSON string rather
     * than a number.
     */
    @SerializedName("district_id")
    @Expose
    private String districtId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("package_id")
    @Expose
    private String packageId;
    /**
     * The field precInctId maps to prec_inct_id; the annotated key, not the field name, is what
     * goes into the JSON.
     */
    @SerializedName("prec_inct_id")
    @Expose
    private String precInctId;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("province_id")
    @Expose
    private String provinceId;
    @SerializedName("session")
    @Expose
    private String session;
    @SerializedName("street_id")
    @Expose
    private String streetId;
    @SerializedName("user_contact")
    @Expose
    private String userContact;
    @SerializedName("user_full_name")
    @Expose
    private String userFullName;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCodeAp(String codeAp) {
        this.codeAp = codeAp;
    }

    public void setCodeKhu(String codeKhu) {
        this.codeKhu = codeKhu;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPrecInctId(String precInctId) {
        this.precInctId = precInctId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public void setUserContact(String userContact) {
        this.userContact = userContact;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }
}
