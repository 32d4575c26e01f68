/*
 * Holds one customer's identity record: document numbers, personal details, an ipfs string and a
 * nested ExtraInfoObject. It maps to JSON two ways: Gson reads each annotated field's
 * @SerializedName key, and toJSON builds an org.json object by hand. Besides that data, it carries
 * four boolean step flags for the application side. The three transient flags are skipped by
 * Gson's default rules. None of the four flags is written by toJSON.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class CustomerInformation {
    @SerializedName("customer_id")
    @Expose
    public String customer_id;
    @SerializedName("card_id")
    @Expose
    public String card_id;
    @SerializedName("passport_id")
    @Expose
    public String passport_id;
    @SerializedName("driver_license_id")
    @Expose
    public String driver_license_id;
    @SerializedName("military_id")
    @Expose
    public String military_id;
    @SerializedName("police_id")
    @Expose
    public String police_id;
    @SerializedName("other_id")
    @Expose
    public String other_id;
    @SerializedName("fullname")
    @Expose
    public String fullname;
    @SerializedName("dob")
    @Expose
    public String dob;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("hometown")
    @Expose
    public String hometown;
    @SerializedName("nationality")
    @Expose
    public String nationality;
    @SerializedName("ipfs")
    @Expose
    public String ipfs;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("other_type")
    @Expose
    public String other_type;
    /**
     * Nested object. toJSON serialises it through ExtraInfoObject.toJSON, so its own key rules
     * apply inside this one.
     */
    @SerializedName("extra_info")
    @Expose
    public ExtraInfoObject extra_info;

    //==========application==================
    public transient boolean isOcrSuccess = false;
    /**
     * Gson's default exclusion of transient fields keeps these three flags out of any
     * Gson-produced JSON and out of parsing.
     */
    public transient boolean isCompareSuccess = false;
    public transient boolean isLivenessSuccess = false;
    public boolean isMarkedSucess = false;

    public String getAddress() {
        return address;
    }

    public String getCard_id() {
        return card_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getDob() {
        return dob;
    }

    public String getDriver_license_id() {
        return driver_license_id;
    }

    public ExtraInfoObject getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(ExtraInfoObject extra_info) {
        this.extra_info = extra_info;
    }

    public String getFullname() {
        return fullname;
    }

    public String getGender() {
        return gender;
    }

    public String getHometown() {
        return hometown;
    }

    public String getIpfs() {
        return ipfs;
    }

    public String getMilitary_id() {
        return military_id;
    }

    public String getNationality() {
        return nationality;
    }

    public String getOther_id() {
        return other_id;
    }

    public String getOther_type() {
        return other_type;
    }

    public String getPassport_id() {
        return passport_id;
    }

    public String getPolice_id() {
        return police_id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCompareSuccess() {
        return isCompareSuccess;
    }

    public boolean isLivenessSuccess() {
        return isLivenessSuccess;
    }

    public boolean isMarkedSucess() {
        return isMarkedSucess;
    }

    public boolean isOcrSuccess() {
        return isOcrSuccess;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setCompareSuccess(boolean compareSuccess) {
        isCompareSuccess = compareSuccess;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setDriver_license_id(String driver_license_id) {
        this.driver_license_id = driver_license_id;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setIpfs(String ipfs) {
        this.ipfs = ipfs;
    }

    public void setLivenessSuccess(boolean livenessSuccess) {
        isLivenessSuccess = livenessSuccess;
    }

    public void setMarkedSucess(boolean markedSucess) {
        isMarkedSucess = markedSucess;
    }

    public void setMilitary_id(String military_id) {
        this.military_id = military_id;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setOcrSuccess(boolean ocrSuccess) {
        isOcrSuccess = ocrSuccess;
    }

    public void setOther_id(String other_id) {
        this.other_id = other_id;
    }

    public void setOther_type(String other_type) {
        this.other_type = other_type;
    }

    public void setPassport_id(String passport_id) {
        this.passport_id = passport_id;
    }

    public void setPolice_id(String police_id) {
        this.police_id = police_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes 17 keys: the 16 string fields plus extra_info. JSONObject.put with a Java null
     * removes the key, so each null is swapped for JSONObject.NULL to keep the key present. An
     * unset customer therefore serialises as {"customer_id":null,...}. If any put throws, the
     * stack trace is printed and the object filled up to that point is returned, never null.
     */
    public JSONObject toJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id", this.customer_id == null ? JSONObject.NULL : this.customer_id);
            jsonObject.put("card_id", this.card_id == null ? JSONObject.NULL : this.card_id);
            jsonObject.put("passport_id", this.passport_id == null ? JSONObject.NULL : this.passport_id);
            jsonObject.put("driver_license_id", this.driver_license_id == null ? JSONObject.NULL : this.driver_license_id);
            jsonObject.put("military_id", this.military_id == null ? JSONObject.NULL : this.military_id);
            jsonObject.put("police_id", this.police_id == null ? JSONObject.NULL : this.police_id);
            jsonObject.put("other_id", this.other_id == null ? JSONObject.NULL : this.other_id);
            jsonObject.put("fullname", this.fullname == null ? JSONObject.NULL : this.fullname);
            jsonObject.put("dob", this.dob == null ? JSONObject.NULL : this.dob);
            jsonObject.put("gender", this.gender == null ? JSONObject.NULL : this.gender);
            jsonObject.put("address", this.address == null ? JSONObject.NULL : this.address);
            jsonObject.put("hometown", this.hometown == null ? JSONObject.NULL : this.hometown);
            jsonObject.put("nationality", this.nationality == null ? JSONObject.NULL : this.nationality);
            jsonObject.put("ipfs", this.ipfs == null ? JSONObject.NULL : this.ipfs);
            jsonObject.put("title", this.title == null ? JSONObject.NULL : this.title);
            jsonObject.put("other_type", this.other_type == null ? JSONObject.NULL : this.other_type);
            // Here extra_info is emitted as a nested JSONObject, not as a string.
            jsonObject.put("extra_info", this.extra_info == null ? JSONObject.NULL : this.extra_info.toJSON());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    /**
     * An empty string comes back only if toJSON or toString throws. Callers can check for "" to
     * detect that case.
     */
    public String toStringJson () {
        try {
            return this.toJSON().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
