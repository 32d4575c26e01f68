/*
 * Holds six String attributes of a company in a mutable bean that implements Serializable but
 * carries no Gson annotations. Without SerializedName, Gson would use the Java field names such as
 * companyCode as JSON keys, and a Gson instance built with excludeFieldsWithoutExposeAnnotation
 * would skip every field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

import java.io.Serializable;

public class WaterCompany implements Serializable {
    private String companyCode;
    private String companyName;
    private String companySearchQuery;
    private String companyLogo;
    private String companyBill;
    private String companyType;

    /**
     * Leaves all six fields null, so each getter returns null until its setter is called.
     */
    public WaterCompany() {
    }

    /**
     * Six String parameters in field order; because they share a type, a swapped pair compiles and
     * is stored in the wrong fields.
     */
    public WaterCompany(String companyCode, String companyName, String companySearchQuery, String companyLogo, String companyBill, String companyType) {
        this.companyCode = companyCode;
        this.companyName = companyName;
        this.companySearchQuery = companySearchQuery;
        this.companyLogo = companyLogo;
        this.companyBill = companyBill;
        this.companyType = companyType;
    }

    public String getCompanyBill() {
        return companyBill;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanySearchQuery() {
        return companySearchQuery;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyBill(String companyBill) {
        this.companyBill = companyBill;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanySearchQuery(String companySearchQuery) {
        this.companySearchQuery = companySearchQuery;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }
}
