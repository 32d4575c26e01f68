/*
 * Holds one package record as a mutable bean, with a public no-argument constructor and one getter
 * and one setter per field. There is no validation, default or derived value, so each getter
 * returns exactly what its setter last stored. Data gathers these records in its listApPackage
 * list, which CheckSubTypeResponse carries. The class is Serializable but declares no
 * serialVersionUID, so the JVM computes one from the class shape. Adding, removing or retyping a
 * field therefore stops instances serialized before the change from being read back.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay;

import java.io.Serializable;

public class ApPackage implements Serializable {

    private String createDate;
    private String lastUpdate;
    private String name;
    private String nameAscii;
    private int status;
    private int type;
    /**
     * fromDate and toDate are plain ints, unlike the String createDate and lastUpdate, and nothing
     * here checks that fromDate is at or before toDate.
     */
    private int fromDate;
    private int toDate;
    private long id;
    private long parentId;
    private long amount;
    private long amountToActive;
    private long creatorId;
    private String description;

    /**
     * Leaves every String field null and every numeric field 0 until a setter runs, so a 0 id or
     * amount cannot be told apart from a value that was never set.
     */
    public ApPackage() {
    }

    public long getAmount() {
        return amount;
    }

    public long getAmountToActive() {
        return amountToActive;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public String getDescription() {
        return description;
    }

    public int getFromDate() {
        return fromDate;
    }

    public long getId() {
        return id;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getName() {
        return name;
    }

    public String getNameAscii() {
        return nameAscii;
    }

    public long getParentId() {
        return parentId;
    }

    public int getStatus() {
        return status;
    }

    public int getToDate() {
        return toDate;
    }

    public int getType() {
        return type;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAmountToActive(long amountToActive) {
        this.amountToActive = amountToActive;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFromDate(int fromDate) {
        this.fromDate = fromDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAscii(String nameAscii) {
        this.nameAscii = nameAscii;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToDate(int toDate) {
        this.toDate = toDate;
    }

    public void setType(int type) {
        this.type = type;
    }

}
