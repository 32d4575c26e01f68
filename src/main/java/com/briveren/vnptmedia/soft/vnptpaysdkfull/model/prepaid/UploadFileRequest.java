/*
 * Gathers the personal and identity details sent with an upload: wallet id, wallet user id, phone,
 * full name, birth date and sex. It also holds two id documents, each with number, type, issue
 * date, expiry date and issue place, plus nationality and address. It can be built empty and
 * filled field by field, or filled at once through the eighteen-argument constructor. Every field
 * has a getter and setter that store values unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid;

import java.io.Serializable;

public class UploadFileRequest implements Serializable {
    /**
     * Only walletId is a long here. walletUserId is a String, although DataPrePaid keeps
     * walletUserId as a long, so moving it across needs a conversion such as String.valueOf,
     * turning 42L into "42".
     */
    long walletId;
    String walletUserId;
    String phoneNumber;

    String fullName;
    String idNumber;
    String birthDate;
    /**
     * Sex is a String here but a long in DataPrePaid, so a value of 1 from there becomes "1" once
     * converted.
     */
    String sex;

    /**
     * The idNumber fields describe the first document and the idNumber2 fields the second. Both
     * groups share the same five-part layout of number, type, issued date, expired date and issued
     * place.
     */
    String idNumberType;
    String idNumberIssuedDate;
    String idNumberExpiredDate;
    String idNumberIssuedPlace;
    String idNumber2;
    String idNumber2Type;
    String idNumber2IssuedDate;
    String idNumber2ExpiredDate;
    String idNumber2IssuedPlace;
    String nationality;
    String address;

    /**
     * Leaves walletId at 0 and every String field null until set.
     */
    public UploadFileRequest(){}

    /**
     * Seventeen of the eighteen parameters are Strings, so the compiler cannot catch a swapped
     * pair such as idNumberIssuedDate and idNumberExpiredDate. Arguments must follow this exact
     * order, which matches the field declaration order.
     */
    public UploadFileRequest(long walletId
            , String walletUserId
            , String phoneNumber
            , String fullName
            , String idNumber
            , String birthDate
            , String sex
            , String idNumberType
            , String idNumberIssuedDate
            , String idNumberExpiredDate
            , String idNumberIssuedPlace
            , String idNumber2
            , String idNumber2Type
            , String idNumber2IssuedDate
            , String idNumber2ExpiredDate
            , String idNumber2IssuedPlace
            , String nationality
            , String address
    ){
        // Each parameter is stored exactly as passed, with no null check, trimming or format
        // check, so blank or null entries stay in the object unchanged.
        this.walletId  = walletId;
        this.walletUserId=walletUserId;
        this.phoneNumber=phoneNumber;
        this.fullName=fullName;
        this.idNumber=idNumber;
        this.birthDate=birthDate;
        this.sex=sex;
        this.idNumberType = idNumberType;
        this.idNumberIssuedDate = idNumberIssuedDate;
        this.idNumberExpiredDate = idNumberExpiredDate;
        this.idNumberIssuedPlace = idNumberIssuedPlace;
        this.idNumber2=idNumber2;
        this.idNumber2Type=idNumber2Type;
        this.idNumber2IssuedDate=idNumber2IssuedDate;
        this.idNumber2ExpiredDate=idNumber2ExpiredDate;
        this.idNumber2IssuedPlace=idNumber2IssuedPlace;
        this.nationality = nationality;
        this.address=address;
    }

    public long getWalletId() {
        return walletId;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Returns the first document's number; the second document's number comes from getIdNumber2.
     */
    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdNumberType() {
        return idNumberType;
    }

    public void setIdNumberType(String idNumberType) {
        this.idNumberType = idNumberType;
    }

    public String getIdNumberIssuedDate() {
        return idNumberIssuedDate;
    }

    public void setIdNumberIssuedDate(String idNumberIssuedDate) {
        this.idNumberIssuedDate = idNumberIssuedDate;
    }

    public String getIdNumberExpiredDate() {
        return idNumberExpiredDate;
    }

    public void setIdNumberExpiredDate(String idNumberExpiredDate) {
        this.idNumberExpiredDate = idNumberExpiredDate;
    }

    public String getIdNumberIssuedPlace() {
        return idNumberIssuedPlace;
    }

    public void setIdNumberIssuedPlace(String idNumberIssuedPlace) {
        this.idNumberIssuedPlace = idNumberIssuedPlace;
    }

    public String getIdNumber2() {
        return idNumber2;
    }

    public void setIdNumber2(String idNumber2) {
        this.idNumber2 = idNumber2;
    }

    public String getIdNumber2Type() {
        return idNumber2Type;
    }

    public void setIdNumber2Type(String idNumber2Type) {
        this.idNumber2Type = idNumber2Type;
    }

    public String getIdNumber2IssuedDate() {
        return idNumber2IssuedDate;
    }

    public void setIdNumber2IssuedDate(String idNumber2IssuedDate) {
        this.idNumber2IssuedDate = idNumber2IssuedDate;
    }

    public String getIdNumber2ExpiredDate() {
        return idNumber2ExpiredDate;
    }

    public void setIdNumber2ExpiredDate(String idNumber2ExpiredDate) {
        this.idNumber2ExpiredDate = idNumber2ExpiredDate;
    }

    public String getIdNumber2IssuedPlace() {
        return idNumber2IssuedPlace;
    }

    public void setIdNumber2IssuedPlace(String idNumber2IssuedPlace) {
        this.idNumber2IssuedPlace = idNumber2IssuedPlace;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
