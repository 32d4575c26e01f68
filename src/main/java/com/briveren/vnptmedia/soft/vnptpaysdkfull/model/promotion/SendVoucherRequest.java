/*
 * Carries the parameters of a send-voucher request as nine String fields, each with one getter and
 * one setter. There is no declared constructor, so an instance starts with every field null and is
 * filled through setters. All ids are Strings here, so numeric ids such as MyVoucherDetail's int
 * voucherConfigDetailId must be converted before being set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class SendVoucherRequest implements Serializable {

    private String voucherConfigId;
    /**
     * A String, unlike the int field of the same name in MyVoucherDetail.
     */
    private String voucherConfigDetailId;
    private String typeDuration;
    private String walletIdSender;
    private String phoneReceiver;
    /**
     * Not transient, so Java serialization writes it along with every other field.
     */
    private String secureCode;
    private String voucherId;

    /**
     * Declared among the accessors, but field and method order has no effect on behaviour.
     */
    private String action;

    public String getAction() {
        return action;
    }

    /**
     * Kept apart from walletIdSender; each has its own accessor pair and neither is derived from
     * the other.
     */
    private String walletUserIdSender;



    public String getPhoneReceiver() {
        return phoneReceiver;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTypeDuration() {
        return typeDuration;
    }

    public String getVoucherConfigDetailId() {
        return voucherConfigDetailId;
    }

    public String getVoucherConfigId() {
        return voucherConfigId;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public String getWalletIdSender() {
        return walletIdSender;
    }

    public String getWalletUserIdSender() {
        return walletUserIdSender;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setPhoneReceiver(String phoneReceiver) {
        this.phoneReceiver = phoneReceiver;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTypeDuration(String typeDuration) {
        this.typeDuration = typeDuration;
    }

    public void setVoucherConfigDetailId(String voucherConfigDetailId) {
        this.voucherConfigDetailId = voucherConfigDetailId;
    }

    public void setVoucherConfigId(String voucherConfigId) {
        this.voucherConfigId = voucherConfigId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public void setWalletIdSender(String walletIdSender) {
        this.walletIdSender = walletIdSender;
    }

    public void setWalletUserIdSender(String walletUserIdSender) {
        this.walletUserIdSender = walletUserIdSender;
    }
}
