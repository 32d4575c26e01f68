/*
 * A mutable, serializable user profile extending BaseItem, holding identity, contact, credential
 * and business fields alongside a status and a merchant id. An object is built either empty (id 0)
 * or through one of two constructors that fill a subset of fields, and is then adjusted through
 * setters. Every getter returns its field as stored. Two numeric fields are primitives exposed
 * through boxed types, so nulls are not accepted on the way in.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.login;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.BaseItem;

import java.io.Serializable;

public class WalletUser extends BaseItem implements Serializable {

    private String name;
    private String nameAscii;
    private String account;
    /**
     * Stored as a primitive int but read and written as Integer. getAccountType autoboxes, and
     * setAccountType unboxes, so passing null throws a NullPointerException.
     */
    private int accountType;
    private String email;
    private String phoneNumber;
    /**
     * Held as a plain string and returned unchanged by getPassword. No hashing or masking happens
     * in this class.
     */
    private String password;
    private String idNumber;
    private String dateOfBirth;
    private String address;
    private String contactAddress;
    private String registrationCertificate;
    private String taxNumber;
    private String createDate;
    private String lastUpdate;
    private String representativeName;
    private int status;
    /**
     * A primitive long behind Long-typed accessors. The 18-argument constructor and setMerchantId
     * unbox their argument, so a null merchant id throws NullPointerException. An unset value
     * reads back as 0 rather than null.
     */
    private long merchantId;

    /**
     * These four fields are set only by their setters. No constructor assigns them, so they read
     * null on any new instance.
     */
    private String secretCode;
    private String newPassword;
    private String reNewPassword;
    private String newCode;

    /**
     * Id 0 is passed to BaseItem. Every String field starts null, and accountType, status and
     * merchantId start at 0.
     */
    public WalletUser() {
        super(0L);
    }

    /**
     * Fills every profile field except account and the four fields from secretCode to newCode,
     * which stay null. The parameter order differs from the field declaration order (email and
     * phone come before name), so callers must follow this signature, not the field list.
     */
    public WalletUser(long id, String email, String phoneNumber, String password, int accountType, String name, String nameAscii, String dateOfBirth, String address, String contactAddress, String registrationCertificate, String taxNumber, String representativeName, String idNumber, String createDate, String lastUpdate, int status, Long merchantId) {
        super(id);
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.accountType = accountType;
        this.name = name;
        this.nameAscii = nameAscii;
        this.dateOfBirth = dateOfBirth;
        this.address = address;
        this.contactAddress = contactAddress;
        this.registrationCertificate = registrationCertificate;
        this.taxNumber = taxNumber;
        this.representativeName = representativeName;
        this.idNumber = idNumber;
        this.createDate = createDate;
        this.lastUpdate = lastUpdate;
        this.status = status;
        this.merchantId = merchantId;
    }

    /**
     * A short form that sets only the id, email, phone, password, both date strings and status.
     * accountType and merchantId stay 0, and the remaining strings stay null.
     */
    public WalletUser(long id, String email, String phoneNumber, String password, String createDate, String lastUpdate, int status) {
        super(id);
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.createDate = createDate;
        this.lastUpdate = lastUpdate;
        this.status = status;
    }

    public String getAccount() {
        return account;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public String getAddress() {
        return address;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public String getName() {
        return name;
    }

    public String getNameAscii() {
        return nameAscii;
    }

    public String getNewCode() {
        return newCode;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReNewPassword() {
        return reNewPassword;
    }

    public String getRegistrationCertificate() {
        return registrationCertificate;
    }

    public String getRepresentativeName() {
        return representativeName;
    }

    public String getSecretCode() {
        return secretCode;
    }

    /**
     * Unlike accountType, status is exposed as a primitive int, so callers cannot pass or receive
     * null.
     */
    public int getStatus() {
        return status;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAscii(String nameAscii) {
        this.nameAscii = nameAscii;
    }

    public void setNewCode(String newCode) {
        this.newCode = newCode;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReNewPassword(String reNewPassword) {
        this.reNewPassword = reNewPassword;
    }

    public void setRegistrationCertificate(String registrationCertificate) {
        this.registrationCertificate = registrationCertificate;
    }

    public void setRepresentativeName(String representativeName) {
        this.representativeName = representativeName;
    }

    public void setSecretCode(String secretCode) {
        this.secretCode = secretCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }
}
