/*
 * Serializable carrier of eleven string fields and one int idType describing a person and an
 * identity document. It can be built in one call through the twelve-argument constructor, or empty
 * and then filled through setters. No field is validated or normalised here: dates, phone and
 * email keep whatever text they were given, and nothing checks that idExpireDate falls after
 * idStartDate.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import java.io.Serializable;

/**
 * Identity data typed on the identification form, handed to the next step as it was entered.
 */
public class KycDataInfor implements Serializable {
    private String name;
    private String phone;
    private String email;
    private String birthday;
    private String region;
    /**
     * The only non-String field. A KycDataInfor made with the no-argument constructor has idType 0
     * until setIdType is called, so 0 cannot be told apart from "not set".
     */
    private int idType;
    private String idNumber;
    private String idAddress;
    /**
     * Stored as plain text in no fixed format. Any date parsing or comparison must happen in the
     * caller, which must handle text that does not parse.
     */
    private String idStartDate;
    private String idExpireDate;
    private String subId;
    private String address;

    /**
     * Eleven of the twelve parameters are Strings, so the compiler cannot catch two swapped
     * arguments such as idNumber and idAddress. Calls must follow this exact order, and idType
     * sits sixth between region and idNumber.
     */
    public KycDataInfor(String name, String phone, String email, String birthday, String region, int idType, String idNumber, String idAddress, String idStartDate, String idExpireDate, String subId, String address) {
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.birthday = birthday;
        this.region = region;
        this.idType = idType;
        this.idNumber = idNumber;
        this.idAddress = idAddress;
        this.idStartDate = idStartDate;
        this.idExpireDate = idExpireDate;
        this.subId = subId;
        this.address = address;
    }

    /**
     * Leaves every String null and idType 0, for objects filled later through the setters.
     */
    public KycDataInfor() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdAddress() {
        return idAddress;
    }

    public void setIdAddress(String idAddress) {
        this.idAddress = idAddress;
    }

    public String getIdStartDate() {
        return idStartDate;
    }

    public void setIdStartDate(String idStartDate) {
        this.idStartDate = idStartDate;
    }

    public String getIdExpireDate() {
        return idExpireDate;
    }

    public void setIdExpireDate(String idExpireDate) {
        this.idExpireDate = idExpireDate;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
