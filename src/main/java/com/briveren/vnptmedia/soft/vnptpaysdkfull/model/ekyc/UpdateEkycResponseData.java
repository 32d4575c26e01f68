/*
 * Holds the result Gson reads from a JSON response. It keeps personal and identity-document
 * details as Strings, sex as a long and walletLevel as an int. Every field carries @Expose, so a
 * Gson that excludes unexposed fields still reads all of them. Because it is Serializable and
 * holds only String and primitive fields, an instance can go through Java serialization whole. The
 * accessors read and replace fields directly, without checks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateEkycResponseData implements Serializable {

    @Expose
    @SerializedName("transactionId")
    private String transactionId;
    @Expose
    @SerializedName("fullName")
    private String fullName;
    /**
     * This date and idNumberIssuedDate and idNumberExpiredDate are kept as the raw JSON text. No
     * parsing or format check happens in this class.
     */
    @Expose
    @SerializedName("birthDate")
    private String birthDate;
    /**
     * A JSON number under "sex" is read into a long, and a missing key leaves 0, which cannot be
     * told apart from a sent 0. A fractional value such as 1.5 makes Gson fail the parse instead
     * of truncating it.
     */
    @Expose
    @SerializedName("sex")
    private long sex;
    @Expose
    @SerializedName("idNumber")
    private String idNumber;
    @Expose
    @SerializedName("idNumberType")
    private String idNumberType;
    @Expose
    @SerializedName("idNumberIssuedDate")
    private String idNumberIssuedDate;
    @Expose
    @SerializedName("idNumberExpiredDate")
    private String idNumberExpiredDate;
    @Expose
    @SerializedName("idNumberIssuedPlace")
    private String idNumberIssuedPlace;
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * Read as an int, and a missing key gives 0. A value with a fraction, or one outside the int
     * range such as 3000000000, fails parsing rather than being cut down.
     */
    @Expose
    @SerializedName("walletLevel")
    private int walletLevel;

    public String getAddress() {
        return address;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdNumberExpiredDate() {
        return idNumberExpiredDate;
    }

    public String getIdNumberIssuedDate() {
        return idNumberIssuedDate;
    }

    public String getIdNumberIssuedPlace() {
        return idNumberIssuedPlace;
    }

    public String getIdNumberType() {
        return idNumberType;
    }

    /**
     * Returns the number exactly as stored. This class maps it to no label.
     */
    public long getSex() {
        return sex;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getWalletLevel() {
        return walletLevel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdNumberExpiredDate(String idNumberExpiredDate) {
        this.idNumberExpiredDate = idNumberExpiredDate;
    }

    public void setIdNumberIssuedDate(String idNumberIssuedDate) {
        this.idNumberIssuedDate = idNumberIssuedDate;
    }

    public void setIdNumberIssuedPlace(String idNumberIssuedPlace) {
        this.idNumberIssuedPlace = idNumberIssuedPlace;
    }

    public void setIdNumberType(String idNumberType) {
        this.idNumberType = idNumberType;
    }

    public void setSex(long sex) {
        this.sex = sex;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setWalletLevel(int walletLevel) {
        this.walletLevel = walletLevel;
    }
}
