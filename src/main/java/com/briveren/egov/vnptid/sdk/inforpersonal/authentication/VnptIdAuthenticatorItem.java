/*
 * Holds one authenticator entry that Moshi decodes from JSON through the @Json names, and carries
 * it between Android components as a Parcelable. Most fields are typed Object, so Moshi fills them
 * with whatever JSON type the key holds. type, uid, name and loA are strings, and userId and id
 * are ints. Only six fields go through a parcel, in a fixed order shared by writeToParcel and the
 * Parcel constructor.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class VnptIdAuthenticatorItem implements Parcelable {
    /**
     * Object fields get Moshi's generic decoding: a JSON string stays a String, a number such as 3
     * becomes the Double 3.0, an object becomes a Map, an array a List, and JSON null gives null.
     */
    @Json(name = "country")
    private Object country;

    @Json(name = "effectDate")
    private Object effectDate;

    @Json(name = "gender")
    private Object gender;

    @Json(name = "city")
    private Object city;

    @Json(name = "expiredDate")
    private Object expiredDate;

    @Json(name = "cert")
    private Object cert;

    @Json(name = "cn")
    private Object cn;

    @Json(name = "type")
    private String type;

    /**
     * Primitive int: Moshi rejects a fractional number or a null for this key with an exception
     * instead of storing it.
     */
    @Json(name = "userId")
    private int userId;

    @Json(name = "uid")
    private String uid;

    @Json(name = "serial")
    private Object serial;

    @Json(name = "phone")
    private Object phone;

    @Json(name = "provider")
    private Object provider;

    @Json(name = "dob")
    private Object dob;

    @Json(name = "district")
    private Object district;

    @Json(name = "name")
    private String name;

    /**
     * Follows the same int decoding rules as userId.
     */
    @Json(name = "id")
    private int id;

    @Json(name = "email")
    private Object email;

    @Json(name = "loA")
    private String loA;

    /**
     * Typed Object like the others, so a numeric status arrives as a Double, and callers must
     * check its runtime type before casting.
     */
    @Json(name = "status")
    private Object status;

    /**
     * Sets only four fields. userId and id start at 0, and every other reference field starts at
     * null until a setter runs.
     */
    public VnptIdAuthenticatorItem(String type, String name, String loA, Object status) {
        this.type = type;
        this.name = name;
        this.loA = loA;
        this.status = status;
    }

    public void setCountry(Object country) {
        this.country = country;
    }

    public Object getCountry() {
        return country;
    }

    public void setEffectDate(Object effectDate) {
        this.effectDate = effectDate;
    }

    public Object getEffectDate() {
        return effectDate;
    }

    public void setGender(Object gender) {
        this.gender = gender;
    }

    public Object getGender() {
        return gender;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public Object getCity() {
        return city;
    }

    public void setExpiredDate(Object expiredDate) {
        this.expiredDate = expiredDate;
    }

    public Object getExpiredDate() {
        return expiredDate;
    }

    public void setCert(Object cert) {
        this.cert = cert;
    }

    public Object getCert() {
        return cert;
    }

    public void setCn(Object cn) {
        this.cn = cn;
    }

    public Object getCn() {
        return cn;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setSerial(Object serial) {
        this.serial = serial;
    }

    public Object getSerial() {
        return serial;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public Object getPhone() {
        return phone;
    }

    public void setProvider(Object provider) {
        this.provider = provider;
    }

    public Object getProvider() {
        return provider;
    }

    public void setDob(Object dob) {
        this.dob = dob;
    }

    public Object getDob() {
        return dob;
    }

    public void setDistrict(Object district) {
        this.district = district;
    }

    public Object getDistrict() {
        return district;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public Object getEmail() {
        return email;
    }

    public void setLoA(String loA) {
        this.loA = loA;
    }

    public String getLoA() {
        return loA;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Every value, the ints included, is wrapped in single quotes, and a null Object prints as
        // 'null'; for example, id 7 appears as id = '7'.
        return
                "VnptIdAuthenticatorItem{" +
                        "country = '" + country + '\'' +
                        ",effectDate = '" + effectDate + '\'' +
                        ",gender = '" + gender + '\'' +
                        ",city = '" + city + '\'' +
                        ",expiredDate = '" + expiredDate + '\'' +
                        ",cert = '" + cert + '\'' +
                        ",cn = '" + cn + '\'' +
                        ",type = '" + type + '\'' +
                        ",userId = '" + userId + '\'' +
                        ",uid = '" + uid + '\'' +
                        ",serial = '" + serial + '\'' +
                        ",phone = '" + phone + '\'' +
                        ",provider = '" + provider + '\'' +
                        ",dob = '" + dob + '\'' +
                        ",district = '" + district + '\'' +
                        ",name = '" + name + '\'' +
                        ",id = '" + id + '\'' +
                        ",email = '" + email + '\'' +
                        ",loA = '" + loA + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    /**
     * Reads must follow writeToParcel's order exactly: string, int, string, string, int, string.
     * Swapping two reads would shift every later value. Fields that are never written, status
     * among them, come back null.
     */
    protected VnptIdAuthenticatorItem(Parcel in) {
        type = in.readString();
        userId = in.readInt();
        uid = in.readString();
        name = in.readString();
        id = in.readInt();
        loA = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(userId);
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeInt(id);
        dest.writeString(loA);
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android requires this public static field named CREATOR to rebuild items from a parcel;
     * newArray only sizes an empty array.
     */
    public static final Parcelable.Creator<VnptIdAuthenticatorItem> CREATOR = new Parcelable.Creator<VnptIdAuthenticatorItem>() {
        @Override
        public VnptIdAuthenticatorItem createFromParcel(Parcel in) {
            return new VnptIdAuthenticatorItem(in);
        }

        @Override
        public VnptIdAuthenticatorItem[] newArray(int size) {
            return new VnptIdAuthenticatorItem[size];
        }
    };
}
