/*
 * Collects product, member and package values as strings: eight come from the eight-argument
 * constructor, while account name, expiry date and bill number are filled only through setters.
 * Being Serializable, the whole object can be passed along as one value.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

public class MyTvNetIntent implements Serializable {

    /**
     * billNumber starts as the string "0" and neither constructor changes it, so it stays "0"
     * unless setBillNumber is called.
     */
    String billNumber = "0";
    /**
     * The fields have package access, so other classes in this package can read and write them
     * directly, bypassing the getters and setters.
     */
    String productId;
    String productType;
    String memberId;
    String dayOfUse;
    String price;
    String memberKey;
    String packageName;
    String productName;

    /**
     * accountName and expiredDate are left null by both constructors; only their setters assign
     * them.
     */
    String accountName;
    String expiredDate;


    public MyTvNetIntent() {
    }

    /**
     * The eight String parameters run productId, productType, memberId, dayOfUse, price,
     * memberKey, packageName, productName; since they share one type, a misordered call still
     * compiles.
     */
    public MyTvNetIntent(String productId, String productType, String memberId, String dayOfUse, String price, String memberKey, String packageName, String productName) {
        this.productId = productId;
        this.productType = productType;
        this.memberId = memberId;
        this.dayOfUse = dayOfUse;
        this.price = price;
        this.memberKey = memberKey;
        this.packageName = packageName;
        this.productName = productName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getDayOfUse() {
        return dayOfUse;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberKey() {
        return memberKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setDayOfUse(String dayOfUse) {
        this.dayOfUse = dayOfUse;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberKey(String memberKey) {
        this.memberKey = memberKey;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
