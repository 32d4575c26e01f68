/*
 * Holds one transaction-history row in 22 instance fields, 20 of them strings, with getters and
 * setters and a static comparator that orders rows by creation time. The comparator converts each
 * row's createDate string through DateProc and compares the resulting values, so sorting depends
 * on every row's createDate being convertible by that helper. The amount-related strings (amount,
 * fee, discountAmount, amountWithFee, finalAmount, promotionAmount) are stored separately, and
 * none is derived from another here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.io.Serializable;
import java.util.Comparator;

public class TransactionHistory implements Serializable {

    /**
     * Returns 1 when lhs's createDate is earlier than rhs's and -1 when it is later. So
     * Collections.sort or List.sort puts the latest row first and the earliest last. Equal
     * instants give 0, and the stable sort keeps such rows in their input order.
     */
    public static Comparator<TransactionHistory> COMPARE_BY_CREATEDATE_ASC = new Comparator<TransactionHistory>() {
        @Override
        public int compare(TransactionHistory lhs, TransactionHistory rhs) {
            // Each comparison converts both dates once, and again for the after test when lhs is
            // not earlier, so up to four conversions per call. Anything DateProc throws propagates
            // out of the sort, and a null result would throw NullPointerException here.
            if (DateProc.StringHHMMSSDDMMYYYY2Timestamp(lhs.getCreateDate()).before(DateProc.StringHHMMSSDDMMYYYY2Timestamp(rhs.getCreateDate()))) {
                return 1;
            } else if (DateProc.StringHHMMSSDDMMYYYY2Timestamp(lhs.getCreateDate()).after(DateProc.StringHHMMSSDDMMYYYY2Timestamp(rhs.getCreateDate()))) {
                return -1;
            }
            // Reached only when neither value is before or after the other.
            return 0;
        }
    };
    private String amount;
    private String amountWithFee;
    /**
     * bankId is an int here and defaults to 0; the constructor never sets it.
     */
    private int bankId;
    private String createDate;
    private String description;
    private String detail;
    private String discountAmount;
    private String fee;
    private String finalAmount;
    private String id;
    private String moreInfo;
    private String promotionAmount;
    private String receiveName;
    private String receiveWalletId;
    private String receiveWalletUser;
    /**
     * Read by both getSendMoney and isSendMoney, which return the same value.
     */
    private boolean sendMoney;
    private String sendWalletId;
    private String sendWalletUser;
    private String sentName;
    private String transactionId;
    private String transactionStatus;
    private String type;

    public TransactionHistory() {
    }

    /**
     * Sets 14 fields and leaves bankId 0 and moreInfo, promotionAmount, receiveName,
     * receiveWalletUser, sendWalletUser, sentName and transactionId null. 13 of the 14 parameters
     * are String and follow neither field nor alphabetical order, so a misplaced argument compiles
     * silently.
     */
    public TransactionHistory(String id, String type, String description, String amount, String fee, String transactionStatus, String detail, String createDate, String discountAmount, String amountWithFee, String finalAmount, boolean sendMoney, String sendWalletId, String receiveWalletId) {
        this.id = id;
        this.type = type;
        this.description = description;
        this.amount = amount;
        this.fee = fee;
        this.transactionStatus = transactionStatus;
        this.detail = detail;
        this.createDate = createDate;
        this.discountAmount = discountAmount;
        this.amountWithFee = amountWithFee;
        this.finalAmount = finalAmount;
        this.sendMoney = sendMoney;
        this.sendWalletId = sendWalletId;
        this.receiveWalletId = receiveWalletId;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getAmountWithFee() {
        return this.amountWithFee;
    }

    public int getBankId() {
        return this.bankId;
    }

    /**
     * Returns the raw string the comparator converts. Changing it with setCreateDate on a row
     * already in a sorted list does not re-sort that list.
     */
    public String getCreateDate() {
        return this.createDate;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDetail() {
        return this.detail;
    }

    public String getDiscountAmount() {
        return this.discountAmount;
    }

    public String getFee() {
        return this.fee;
    }

    public String getFinalAmount() {
        return this.finalAmount;
    }

    public String getId() {
        return this.id;
    }

    public String getMoreInfo() {
        return this.moreInfo;
    }

    public String getPromotionAmount() {
        return this.promotionAmount;
    }

    public String getReceiveName() {
        return this.receiveName;
    }

    public String getReceiveWalletId() {
        return this.receiveWalletId;
    }

    public String getReceiveWalletUser() {
        return this.receiveWalletUser;
    }

    public boolean getSendMoney() {
        return this.sendMoney;
    }

    public String getSendWalletId() {
        return this.sendWalletId;
    }

    public String getSendWalletUser() {
        return this.sendWalletUser;
    }

    public String getSentName() {
        return this.sentName;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public String getTransactionStatus() {
        return this.transactionStatus;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Same result as getSendMoney; both read the sendMoney field.
     */
    public boolean isSendMoney() {
        return this.sendMoney;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountWithFee(String amountWithFee) {
        this.amountWithFee = amountWithFee;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public void setPromotionAmount(String promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceiveWalletId(String receiveWalletId) {
        this.receiveWalletId = receiveWalletId;
    }

    public void setReceiveWalletUser(String receiveWalletUser) {
        this.receiveWalletUser = receiveWalletUser;
    }

    public void setSendMoney(boolean sendMoney) {
        this.sendMoney = sendMoney;
    }

    public void setSendWalletId(String sendWalletId) {
        this.sendWalletId = sendWalletId;
    }

    public void setSendWalletUser(String sendWalletUser) {
        this.sendWalletUser = sendWalletUser;
    }

    public void setSentName(String sentName) {
        this.sentName = sentName;
    }

    /**
     * transactionId is separate from id. The constructor fills only id, so this stays null unless
     * set here.
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setType(String type) {
        this.type = type;
    }
}
