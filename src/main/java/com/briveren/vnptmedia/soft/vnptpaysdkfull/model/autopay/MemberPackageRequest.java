/*
 * Pairs a member source with a package as a mutable bean carrying the source id and type, the
 * receiver, the package id and name, and two amounts; Data holds a list of these. The only
 * constructor is the empty one, so each value comes from a setter and unset numbers stay 0.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay;

import java.io.Serializable;

public class MemberPackageRequest implements Serializable {

    private long memberSourceId;
    private String receiver;
    /**
     * sourceType is a long here but an int in both register requests, so passing it there needs a
     * cast, and (int) 4294967297L yields 1.
     */
    private long sourceType;
    private long packageId;
    private String packageName;
    private long amount;
    private long amountToActive;

    public MemberPackageRequest() {
    }

    public long getAmount() {
        return amount;
    }

    public long getAmountToActive() {
        return amountToActive;
    }

    public long getMemberSourceId() {
        return memberSourceId;
    }

    public long getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getReceiver() {
        return receiver;
    }

    public long getSourceType() {
        return sourceType;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAmountToActive(long amountToActive) {
        this.amountToActive = amountToActive;
    }

    public void setMemberSourceId(long memberSourceId) {
        this.memberSourceId = memberSourceId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setSourceType(long sourceType) {
        this.sourceType = sourceType;
    }

}
