/*
 * Holds one bank record, created empty or from a bank code and name and otherwise filled and read
 * through plain accessors, with no logic or checks. It mixes two naming styles: camelCase fields
 * whose JSON names come from the bean accessors, and upper-case keys such as BANK_CODE bound by
 * Jackson 1.x @JsonProperty annotations. A Bank can point to a TempBankObject, which in turn holds
 * a Bank and its mapping configs, so the two types nest inside each other.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Bank implements Serializable {
    /**
     * The numeric fields (id, typeMapping, status, linkType, creatorId) are primitives, so values
     * the source omits read as 0 rather than null.
     */
    private long id;
    private String code;
    private String name;
    private String swiftCode;
    private String logo;
    private int typeMapping;
    private String nameAscii;
    /**
     * Dates are kept as raw strings; nothing here parses them or checks their format.
     */
    private String createDate;
    private long   status;
    private int    linkType;
    private String urlMapping;
    private String lastUpdate;
    private long   creatorId;
    /**
     * The nested mapping record stays null unless it is set, so callers must check it before they
     * read its bank or config list.
     */
    private TempBankObject tempBankObject;
    /**
     * The four annotated fields are bound to the fixed keys SECURE_CODE, BANK_CODE, BANK_NAME and
     * BANK_LOGO, so the JSON must match these keys, not the Java field names.
     */
    @JsonProperty("SECURE_CODE")
    private String secureCode;
    @JsonProperty("BANK_CODE")
    private String bankCode;
    @JsonProperty("BANK_NAME")
    private String bankName;
    @JsonProperty("BANK_LOGO")
    private String banklogo;

    /**
     * The no-arg constructor lets a reflective mapper build an empty instance before it calls the
     * setters.
     */
    public Bank() {
    }

    /**
     * Sets only bankCode and bankName; every other field keeps its default, so new Bank("X", "Y")
     * has id 0 and code null.
     */
    public Bank(String bankCode, String bankName) {
        this.bankCode = bankCode;
        this.bankName = bankName;
    }


    /********************************* GETTER *********************************/
    public String getBankCode() {
        return bankCode;
    }
    public String getBankName() {
        return bankName;
    }
    public String getBanklogo() {
        return banklogo;
    }
    public String getCode() {
        return code;
    }
    public String getCreateDate() {
        return createDate;
    }
    public long getCreatorId() {
        return creatorId;
    }
    public long getId() {
        return id;
    }
    public String getLastUpdate() {
        return lastUpdate;
    }
    public int getLinkType() {
        return linkType;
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
    public String getSecureCode() {
        return secureCode;
    }
    public long getStatus() {
        return status;
    }
    public String getSwiftCode() {
        return swiftCode;
    }
    public TempBankObject getTempBankObject() {
        return tempBankObject;
    }
    public int getTypeMapping() {
        return typeMapping;
    }
    public String getUrlMapping() {
        return urlMapping;
    }


    /********************************* SETTER *********************************/
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
    public void setBanklogo(String banklogo) {
        this.banklogo = banklogo;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }
    public void setId(long id) {
        this.id = id;
    }
    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
    public void setLinkType(int linkType) {
        this.linkType = linkType;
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
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
    public void setStatus(long status) {
        this.status = status;
    }
    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }
    public void setTempBankObject(TempBankObject tempBankObject) {
        this.tempBankObject = tempBankObject;
    }
    public void setTypeMapping(int typeMapping) {
        this.typeMapping = typeMapping;
    }
    public void setUrlMapping(String urlMapping) {
        this.urlMapping = urlMapping;
    }
}
