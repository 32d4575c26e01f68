/*
 * Gathers form-style data for wallet account operations: current and new passwords with their
 * confirmations, contact and identity details, phone and email change values, a secret code, an
 * OTP id, and a copy of balances, type, level and status. It is a plain mutable holder. Every
 * method is a getter or setter with no checks or conversions, and the class is Serializable rather
 * than Parcelable. Fields nobody sets stay null for objects and 0 for primitives.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.BaseItem;

import java.io.Serializable;

/**
 * Every field is a String, a primitive or a boxed number, so each one is serializable. BaseItem's
 * own state is saved only if BaseItem is itself Serializable.
 */
public class WalletCustom extends BaseItem implements Serializable {
    /**
     * The id goes straight to BaseItem; this class keeps no copy.
     */
    public WalletCustom(long id) {
        super(id);
    }

    /**
     * Starts with id 0L; callers fill in the rest through setters.
     */
    public WalletCustom() {
        super(0L);
    }

    /**
     * Each password is kept beside its confirmation, but nothing here compares them.
     */
    private String password;
    private String rePassword;
    private String newPassword;
    private String reNewPassword;

    /**
     * createDate and lastUpdate are plain strings; no date format is parsed or enforced.
     */
    private String createDate;
    private String lastUpdate;
    private String address;
    /**
     * Kept apart from dateOfBirth further down. The two strings are set independently and never
     * synchronized.
     */
    private String dateOfBirthByDate;
    private String name;
    private String nameAscii;
    private String email;
    private String additionalInfo;
    private String representativeName;
    private String contactAddress;
    private String phoneNumber;
    private String taxNumber;

    /**
     * Boxed so that an unset value reads as null rather than 0. Unboxing a null getMerchantId or
     * getAccountType result into long or int throws NullPointerException.
     */
    private Long merchantId;
    private Integer accountType;
    private String idNumber;

    private String dateOfBirth;

    private String registrationCertificate;

    /**
     * newCode and newPhoneNumber are held apart from phoneNumber, so the current number and the
     * requested one can be carried together.
     */
    private String newCode;
    private String newPhoneNumber;

    /**
     * secretCode, newEmail and verifyEmailStatus are stored as given; verifyEmailStatus is a
     * string, not a number or flag.
     */
    private String secretCode;
    private String newEmail;
    private String verifyEmailStatus;

    public String getSecretCode() {
        return secretCode;
    }

    public void setSecretCode(String secretCode) {
        this.secretCode = secretCode;
    }

    public String getNewEmail() {
        return newEmail;
    }

    public void setNewEmail(String newEmail) {
        this.newEmail = newEmail;
    }

    public String getVerifyEmailStatus() {
        return verifyEmailStatus;
    }

    public void setVerifyEmailStatus(String verifyEmailStatus) {
        this.verifyEmailStatus = verifyEmailStatus;
    }

    public String getNewPhoneNumber() {
        return newPhoneNumber;
    }

    public void setNewPhoneNumber(String newPhoneNumber) {
        this.newPhoneNumber = newPhoneNumber;
    }

    public String getNewCode() {
        return newCode;
    }

    public void setNewCode(String newCode) {
        this.newCode = newCode;
    }

    public String getRegistrationCertificate() {
        return registrationCertificate;
    }

    public void setRegistrationCertificate(String registrationCertificate) {
        this.registrationCertificate = registrationCertificate;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getDateOfBirthByDate() {
        return dateOfBirthByDate;
    }

    public void setDateOfBirthByDate(String dateOfBirthByDate) {
        this.dateOfBirthByDate = dateOfBirthByDate;
    }

    /**
     * Reads otpId, which is declared further down with the other primitives; in Java, field
     * declaration order does not matter for this.
     */
    public long getOtpId() {
        return otpId;
    }

    public void setOtpId(long otpId) {
        this.otpId = otpId;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {

        this.taxNumber = taxNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRePassword() {
        return rePassword;
    }

    public void setRePassword(String rePassword) {
        this.rePassword = rePassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getReNewPassword() {
        return reNewPassword;
    }

    public void setReNewPassword(String reNewPassword) {
        this.reNewPassword = reNewPassword;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameAscii() {
        return nameAscii;
    }

    public void setNameAscii(String nameAscii) {
        this.nameAscii = nameAscii;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Primitive fields default to 0 when no setter has been called. Unlike the boxed fields above,
     * a 0 here cannot be told apart from an unset value.
     */
    private long otpId;
    private long walletUserId;
    private long settingsId;
    /**
     * Balances and walletUserId are long here, while Wallet keeps most of them as int.
     */
    private long availableBalance;
    private long waitingBalance;

    private int walletType;
    private int walletLevel;
    private int status;

    private long pendingBalance;
    private long freezingBalance;

    private long promotionBalance;

    public long getAvailableBalance() {
        return availableBalance;
    }

    public long getFreezingBalance() {
        return freezingBalance;
    }

    /**
     * Balance getters return the stored value as is. No balance is derived from another, so
     * setting freezingBalance does not change availableBalance.
     */
    public long getPendingBalance() {
        return pendingBalance;
    }

    public long getPromotionBalance() {
        return promotionBalance;
    }

    public long getWaitingBalance() {
        return waitingBalance;
    }

    public int getWalletLevel() {
        return walletLevel;
    }

    public int getWalletType() {
        return walletType;
    }

    public long getWalletUserId() {
        return walletUserId;
    }

    public void setAvailableBalance(long availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setFreezingBalance(long freezingBalance) {
        this.freezingBalance = freezingBalance;
    }

    public void setPendingBalance(long pendingBalance) {
        this.pendingBalance = pendingBalance;
    }

    public void setPromotionBalance(long promotionBalance) {
        this.promotionBalance = promotionBalance;
    }

    public void setWaitingBalance(long waitingBalance) {
        this.waitingBalance = waitingBalance;
    }

    public void setWalletLevel(int walletLevel) {
        this.walletLevel = walletLevel;
    }

    public void setWalletType(int walletType) {
        this.walletType = walletType;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }

    /**
     * Named settingsId here, while Wallet uses settingId for its int counterpart.
     */
    public long getSettingsId() {
        return settingsId;
    }

    public void setSettingsId(long settingsId) {
        this.settingsId = settingsId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * contactAddress is a separate field from address; setting one leaves the other unchanged.
     */
    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }
    public String getContactAddress() {
        return contactAddress;
    }

    /**
     * Returns null when no merchant id was set.
     */
    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getRepresentativeName() {
        return representativeName;
    }

    public void setRepresentativeName(String representativeName) {
        this.representativeName = representativeName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
