/*
 * Holds contact and invoice details as nine strings, each starting as an empty string rather than
 * null. The no-argument constructor keeps those empty defaults. The nine-argument constructor and
 * the setters overwrite them with whatever is passed, null included. Nothing is validated, so
 * phone, email and tax number may hold any text.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class ContactInfoObject implements Serializable {
    /**
     * The empty-string defaults let a freshly built object be read or concatenated without null
     * checks, as long as no null is set later.
     */
    private String Name = "";
    private String Address = "";
    private String Phone = "";
    private String Email = "";
    private String ReceivePlace = "";
    private String CompanyAddress = "";
    private String TaxNumber = "";
    private String CompanyName = "";
    private String City = "";

    public ContactInfoObject() {
    }

    /**
     * Replaces every default in one go, and a null argument here removes the empty default for
     * that field.
     */
    public ContactInfoObject(String name, String address, String phone, String email, String receivePlace, String companyAddress, String taxNumber, String companyName, String city) {
        Name = name;
        Address = address;
        Phone = phone;
        Email = email;
        ReceivePlace = receivePlace;
        CompanyAddress = companyAddress;
        TaxNumber = taxNumber;
        CompanyName = companyName;
        City = city;
    }

    public String getAddress() {
        return Address;
    }

    public String getCity() {
        return City;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getEmail() {
        return Email;
    }

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public String getReceivePlace() {
        return ReceivePlace;
    }

    public String getTaxNumber() {
        return TaxNumber;
    }

    /**
     * Like the constructor, each setter stores its argument unchanged, null included, so the
     * empty-string default holds only until a setter is called.
     */
    public void setAddress(String address) {
        Address = address;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setReceivePlace(String receivePlace) {
        ReceivePlace = receivePlace;
    }

    public void setTaxNumber(String taxNumber) {
        TaxNumber = taxNumber;
    }
}
