/*
 * Request body serialized by Gson under capitalized keys and filled through one setter per field;
 * only email and phone can also be read back. Most fields are strings, five are ints, and one
 * holds a nested ServicesUsed object that Gson writes as a JSON object. The setters store every
 * value unchanged, without checks.
 */
package com.ralrivo.myvinaphone.activities.models.vplus_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class VPlusRegReqModel extends BaseModel {
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Phone")
    @Expose
    private String phone;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("AddressIssuer")
    @Expose
    private String addressIssuer;
    /**
     * BirthDay is a String, so the date goes out in whatever text format the caller chose; nothing
     * here parses or checks it.
     */
    @SerializedName("BirthDay")
    @Expose
    private String birthDay;
    /**
     * The Id ints are primitives: one never set is still written, as 0, while an unset String
     * stays null.
     */
    @SerializedName("IdPhuong")
    @Expose
    private int idPhuong;
    @SerializedName("IdQuan")
    @Expose
    private int idQuan;
    @SerializedName("IdTinh")
    @Expose
    private int idTinh;
    @SerializedName("IdTypeGiayTo")
    @Expose
    private int idTypeGiayTo;
    @SerializedName("Jobs")
    @Expose
    private String jobs;
    @SerializedName("Maxacthucdangky")
    @Expose
    private String maxacthucdangky;
    @SerializedName("Maxacthucdvsd")
    @Expose
    private String maxacthucdvsd;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Nation")
    @Expose
    private String nation;
    @SerializedName("NoGiayTo")
    @Expose
    private String noGiayTo;
    @SerializedName("Os")
    @Expose
    private String os;
    @SerializedName("Password")
    @Expose
    private String password;
    /**
     * Sex is an int as well, so leaving it unset sends 0, the same as setting 0.
     */
    @SerializedName("Sex")
    @Expose
    private int sex;
    /**
     * TimeIssuer, like BirthDay, is free text rather than a date type.
     */
    @SerializedName("TimeIssuer")
    @Expose
    private String timeIssuer;
    @SerializedName("Username")
    @Expose
    private String username;
    @SerializedName("Uuid")
    @Expose
    private String uuid;
    /**
     * Written as a JSON object under ServicesUsed; if setServicesUsed is never called, the field
     * stays null.
     */
    @SerializedName("ServicesUsed")
    @Expose
    private ServicesUsed servicesUsed;

    /**
     * email and phone are the only fields with getters, so callers can read them back before
     * sending.
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressIssuer(String addressIssuer) {
        this.addressIssuer = addressIssuer;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setIdPhuong(int idPhuong) {
        this.idPhuong = idPhuong;
    }

    public void setIdQuan(int idQuan) {
        this.idQuan = idQuan;
    }

    public void setIdTinh(int idTinh) {
        this.idTinh = idTinh;
    }

    public void setIdTypeGiayTo(int idTypeGiayTo) {
        this.idTypeGiayTo = idTypeGiayTo;
    }

    public void setJobs(String jobs) {
        this.jobs = jobs;
    }

    public void setMaxacthucdangky(String maxacthucdangky) {
        this.maxacthucdangky = maxacthucdangky;
    }

    public void setMaxacthucdvsd(String maxacthucdvsd) {
        this.maxacthucdvsd = maxacthucdvsd;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNoGiayTo(String noGiayTo) {
        this.noGiayTo = noGiayTo;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTimeIssuer(String timeIssuer) {
        this.timeIssuer = timeIssuer;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setServicesUsed(ServicesUsed servicesUsed) {
        this.servicesUsed = servicesUsed;
    }

    /**
     * Nested body for the ServicesUsed key: four strings under their own capitalized keys, with
     * setters only. Because the class is static, it is built without an outer VPlusRegReqModel,
     * e.g. new VPlusRegReqModel.ServicesUsed().
     */
    public static class ServicesUsed {
        @SerializedName("EmailCustomer")
        @Expose
        private String emailCustomer;
        /**
         * IdCustomer and IdServices are Strings, unlike the outer class's int Id fields.
         */
        @SerializedName("IdCustomer")
        @Expose
        private String idCustomer;
        @SerializedName("IdServices")
        @Expose
        private String idServices;
        @SerializedName("PhoneCustomer")
        @Expose
        private String phoneCustomer;

        public void setEmailCustomer(String emailCustomer) {
            this.emailCustomer = emailCustomer;
        }

        public void setIdCustomer(String idCustomer) {
            this.idCustomer = idCustomer;
        }

        public void setIdServices(String idServices) {
            this.idServices = idServices;
        }

        public void setPhoneCustomer(String phoneCustomer) {
            this.phoneCustomer = phoneCustomer;
        }
    }
}
