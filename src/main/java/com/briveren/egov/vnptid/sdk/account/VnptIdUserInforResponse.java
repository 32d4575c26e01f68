/*
 * Moshi model for a user-info JSON object: each @Json annotation binds one JSON key to a field,
 * and plain getters and setters expose the values. Every field is a String except exp.
 */
package com.briveren.egov.vnptid.sdk.account;

import com.squareup.moshi.Json;

public class VnptIdUserInforResponse {

    @Json(name = "add")
    private String add;

    @Json(name = "sub")
    private String sub;

    @Json(name = "birthdate")
    private String birthdate;

    @Json(name = "gender")
    private String gender;

    /**
     * The JSON key is "TechID" with capitals while the field and accessors use techID; renaming
     * the field alone keeps the binding because Moshi takes the key from the annotation.
     */
    @Json(name = "TechID")
    private String techID;

    @Json(name = "mobile")
    private String mobile;

    /**
     * groups is bound as a single String, so a JSON array under this key does not fit the field
     * type and Moshi fails to parse the object.
     */
    @Json(name = "groups")
    private String groups;

    @Json(name = "tax")
    private String tax;

    /**
     * The key and the field, getter and setter all use the spelling partport, so they must be
     * changed together.
     */
    @Json(name = "partport")
    private String partport;

    @Json(name = "sic")
    private String sic;

    @Json(name = "identity")
    private String identity;

    @Json(name = "name")
    private String name;

    @Json(name = "userType")
    private String userType;

    @Json(name = "email")
    private String email;

    /**
     * exp is a primitive int, so it stays 0 when the key is missing, and a value with a fraction
     * or beyond int range makes parsing fail.
     */
    @Json(name = "exp")

    private int exp;

    public void setAdd(String add) {
        this.add = add;
    }

    public String getAdd() {
        return add;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public String getSub() {
        return sub;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setTechID(String techID) {
        this.techID = techID;
    }

    public String getTechID() {
        return techID;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public String getGroups() {
        return groups;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getTax() {
        return tax;
    }

    public void setPartport(String partport) {
        this.partport = partport;
    }

    public String getPartport() {
        return partport;
    }

    public void setSic(String sic) {
        this.sic = sic;
    }

    public String getSic() {
        return sic;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserType() {
        return userType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    /**
     * Prints all fourteen string fields in declaration order, each in quotes, and leaves out exp;
     * a null field shows as 'null' inside the quotes, e.g. name = 'null'.
     */
    @Override
    public String toString() {
        return
                "VnptIdUserInforResponse{" +
                        "add = '" + add + '\'' +
                        ",sub = '" + sub + '\'' +
                        ",birthdate = '" + birthdate + '\'' +
                        ",gender = '" + gender + '\'' +
                        ",techID = '" + techID + '\'' +
                        ",mobile = '" + mobile + '\'' +
                        ",groups = '" + groups + '\'' +
                        ",tax = '" + tax + '\'' +
                        ",partport = '" + partport + '\'' +
                        ",sic = '" + sic + '\'' +
                        ",identity = '" + identity + '\'' +
                        ",name = '" + name + '\'' +
                        ",userType = '" + userType + '\'' +
                        ",email = '" + email + '\'' +
                        "}";
    }
}
