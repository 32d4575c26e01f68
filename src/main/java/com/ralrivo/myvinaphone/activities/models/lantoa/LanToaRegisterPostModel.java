/*
 * Describes the JSON body of a registration post as a mutable bean that callers fill through
 * setters and Gson serializes field by field. Each value is written under the key in its
 * @SerializedName, not under the Java field name. By key, the fields fall into groups: session,
 * the user_ keys and tinh_id; then fullname, address, contact_no and the district, precinct and
 * street ids with street_type; then the product and package ids and note; and three keys ending in
 * nguoigt or ngt. Fields left unset stay null, and under Gson's default settings they are left out
 * of the output rather than sent as null.
 */
package com.ralrivo.myvinaphone.activities.models.lantoa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanToaRegisterPostModel {
    @SerializedName("session")
    @Expose
    private String session;
    @SerializedName("user_fullname")
    @Expose
    private String userFullname;
    @SerializedName("user_contact")
    @Expose
    private String userContact;
    /**
     * The Java name keeps the snake-case key form, unlike most fields here. The wire key comes
     * from the annotation, so renaming the field or its accessors would not change the JSON.
     */
    @SerializedName("tinh_id")
    @Expose
    private String tinh_id;

    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("contact_no")
    @Expose
    private String contactNo;
    @SerializedName("district_id")
    @Expose

    private String districtId;
    @SerializedName("precinct_id")
    @Expose
    private String precinctId;
    @SerializedName("street_id")
    @Expose
    private String streetId;

    /**
     * street_type keeps snake case like tinh_id and sits apart from the three location ids, but it
     * is serialized the same way as every other field.
     */
    @SerializedName("street_type")
    @Expose
    private String street_type;

    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("product_package_id")
    @Expose
    private String productPackageId;
    @SerializedName("note")
    @Expose
    private String note;
    /**
     * Gson matches these keys case-sensitively. They are lower-case snake case here, while the
     * response models in this package use upper-case keys such as TEN_NGUOIGT, so each annotation
     * has to match its own JSON exactly.
     */
    @SerializedName("ten_nguoigt")
    @Expose
    private String tenNguoigt;
    @SerializedName("diachi_nguoigt")
    @Expose
    private String diachiNguoigt;
    @SerializedName("so_dt_ngt")
    @Expose
    private String soDtNgt;

    /**
     * Accessors follow the Java field names, which is why some are snake case. Gson reads the
     * fields directly, so these names play no part in the JSON.
     */
    public String getStreet_type() {
        return street_type;
    }

    public void setStreet_type(String street_type) {
        this.street_type = street_type;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getTinh_id() {
        return tinh_id;
    }

    public void setTinh_id(String tinh_id) {
        this.tinh_id = tinh_id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getPrecinctId() {
        return precinctId;
    }

    public void setPrecinctId(String precinctId) {
        this.precinctId = precinctId;
    }

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public String getUserFullname() {
        return userFullname;
    }

    public void setUserFullname(String userFullname) {
        this.userFullname = userFullname;
    }

    public String getUserContact() {
        return userContact;
    }

    public void setUserContact(String userContact) {
        this.userContact = userContact;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductPackageId() {
        return productPackageId;
    }

    public void setProductPackageId(String productPackageId) {
        this.productPackageId = productPackageId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTenNguoigt() {
        return tenNguoigt;
    }

    public void setTenNguoigt(String tenNguoigt) {
        this.tenNguoigt = tenNguoigt;
    }

    public String getDiachiNguoigt() {
        return diachiNguoigt;
    }

    public void setDiachiNguoigt(String diachiNguoigt) {
        this.diachiNguoigt = diachiNguoigt;
    }

    public String getSoDtNgt() {
        return soDtNgt;
    }

    public void setSoDtNgt(String soDtNgt) {
        this.soDtNgt = soDtNgt;
    }
}
