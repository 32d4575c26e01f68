/*
 * Holds one record of 24 fields: long ids, an int account type and status, and strings for card,
 * owner, bank and date details, all set and read through plain accessors. ListWalletBankCustom
 * carries a list of these records.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class WalletBankCustom implements Serializable {
    /**
     * id, bankId and walletId are primitive longs, so unset values read as 0; a check for a
     * missing id must compare against 0, not null.
     */
    private long   id;
    private long   bankId;
    /**
     * accountType and status are ints here while Bank stores status as a long, so copying Bank's
     * status in needs a cast, which drops any bits above the int range.
     */
    private int accountType;
    /**
     * The card number stays a string, so leading zeros are kept; it is stored and returned as
     * given.
     */
    private String cardNumber;
    private String ownerName;
    private String branch;
    private String area;
    /**
     * validDate, issueDate, createDate and lastUpdate are unparsed strings, so comparing them as
     * strings orders them by character, not by date, unless their format happens to sort that way.
     */
    private String validDate;
    /**
     * code and newCode are separate fields, and setting one never updates the other.
     */
    private String code;
    private String newCode;
    private String swiftCode;
    private String name;
    private String nameAscii;
    private String logo;
    private String accountName;
    private String issueDate;
    private String createDate;
    private String activeId;
    private int    status;
    private long   walletId;
    /**
     * secretCode, like activeId and activeCode, is stored as a plain string and returned unchanged
     * by its getter.
     */
    private String secretCode;
    /**
     * additionalInfo is a single free-form string; nothing here splits or parses it.
     */
    private String additionalInfo;
    private String lastUpdate;
    private String activeCode;
    /**
     * The no-arg constructor leaves every string null and every number 0 until the setters run.
     */
    public WalletBankCustom() {
    }

public String getAccountName() {
        return accountName;
    }
    public int getAccountType() {
        return accountType;
    }
    public String getActiveCode() {
        return activeCode;
    }
    public String getActiveId() {
        return activeId;
    }
    public String getAdditionalInfo() {
        return additionalInfo;
    }
    public String getArea() {
        return area;
    }
    public long getBankId() {
        return bankId;
    }
    public String getBranch() {
        return branch;
    }
    public String getCardNumber() {
        return cardNumber;
    }
    public String getCode() {
        return code;
    }
    public String getCreateDate() {
        return createDate;
    }
    public long getId() {
        return id;
    }
    public String getIssueDate() {
        return issueDate;
    }
    public String getLastUpdate() {
        return lastUpdate;
    }
    public String getLogo() {
        return logo;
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
    public String getOwnerName() {
        return ownerName;
    }
    public String getSecretCode() {
        return secretCode;
    }
    /**
     * getStatus returns 0 for a record whose status was never set, which cannot be told apart from
     * an explicit 0.
     */
    public int getStatus() {
        return status;
    }
    public String getSwiftCode() {
        return swiftCode;
    }
    public String getValidDate() {
        return validDate;
    }
    public long getWalletId() {
        return walletId;
    }

    /**
     * Each setter stores its argument as given, with no validation or range check.
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }
    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }
    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }
    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
    public void setArea(String area) {
        this.area = area;
    }
    public void setBankId(long bankId) {
        this.bankId = bankId;
    }
    public void setBranch(String branch) {
        this.branch = branch;
    }
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    public void setId(long id) {
        this.id = id;
    }
    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }
    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
    public void setLogo(String logo) {
        this.logo = logo;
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
    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
    public void setSecretCode(String secretCode) {
        this.secretCode = secretCode;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }
    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }
}
