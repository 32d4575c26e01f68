/*
 * Holds one transaction record as a mutable, serializable bean with 41 private fields, a public
 * getter and setter for each, and three constructors. Nothing is computed, checked or kept in step
 * here: every accessor reads or writes its one field directly. Callers can fill an instance
 * through a constructor, through setters in any order, or both. Identifiers and amounts are
 * primitives (twelve long fields, plus transactionStatus as an int). Dates, fees, codes and texts
 * are strings kept exactly as given.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

/**
 * No field is transient, so Java serialization writes every field below, strings and primitives
 * alike.
 */
public class Transaction implements Serializable {
    private String account;
    private String action;
    private String additionalInfo;
    /**
     * A whole-number amount in a long. When never set it reads 0, which a caller cannot tell apart
     * from an explicit zero.
     */
    private long amount;
    private long bankId;
    private String bankName;
    private String cardDate;
    private String cardId;
    private String cardName;
    /**
     * Every date or time here (createDate, lastUpdate, cardDate, releaseCardDate, fromTime,
     * toTime) is a plain string; no format is parsed or checked in this class.
     */
    private String createDate;
    private String currencyCode;
    private String description;
    private String destination;
    /**
     * fee and feePaid are strings while amount is a long, so any sum or comparison of them needs
     * parsing by the caller.
     */
    private String fee;
    private String feePaid;
    /**
     * No order between fromAmount and toAmount is enforced. Either can be set alone, and an unset
     * one reads 0.
     */
    private long fromAmount;
    private String fromTime;
    private long id;
    private long idCard;
    private String lastUpdate;
    private long otpId;
    private String otpTransferId;
    private String otpValue;
    private String rangeAmount;
    private long receiveWalletId;
    private long receiveWalletUserId;
    private String releaseCardDate;
    private String responseCode;
    private String responseDescription;
    private String responseDetail;
    private String secretCode;
    private long sendWalletId;
    private long sendWalletUserId;
    private String source;
    private long toAmount;
    private String toTime;
    private String transactionId;
    /**
     * An int that defaults to 0 when neither set nor passed to a constructor. TransactionBean and
     * TransactionHistory in this package keep their status as a String, so copying between them
     * needs a conversion.
     */
    private int transactionStatus;
    private String type;
    private String version;
    private long walletUserId;

    /**
     * Leaves every String field null and every numeric field 0, so an instance built this way is
     * filled only through the setters.
     */
    public Transaction() {
    }

    /**
     * Sets 11 of the 41 fields. Description, source, destination, responseDescription and all
     * wallet, card, bank and OTP fields stay null or 0. transactionStatus sits between
     * responseDetail and the two dates. createDate and lastUpdate are both String, so passing them
     * in swapped order compiles and stores each in the other's field.
     */
    public Transaction(long id, String action, String transactionId, long amount, long walletUserId, String currencyCode, String responseCode, String responseDetail, int transactionStatus, String createDate, String lastUpdate) {
        this.id = id;
        this.action = action;
        this.transactionId = transactionId;
        this.amount = amount;
        this.walletUserId = walletUserId;
        this.currencyCode = currencyCode;
        this.responseCode = responseCode;
        this.responseDetail = responseDetail;
        this.transactionStatus = transactionStatus;
        this.createDate = createDate;
        this.lastUpdate = lastUpdate;


    }

    /**
     * Sets the same fields as the 11-argument form, plus description, source and destination
     * (after currencyCode) and responseDescription (after responseDetail). Twelve parameters are
     * String, so a shifted argument compiles and lands in the wrong field.
     */
    public Transaction(long id, String action, String transactionId, long amount, long walletUserId, String currencyCode, String description, String source, String destination, String responseCode, String responseDetail, String responseDescription, int transactionStatus, String createDate, String lastUpdate) {
        this.id = id;
        this.action = action;
        this.transactionId = transactionId;
        this.amount = amount;
        this.walletUserId = walletUserId;
        this.currencyCode = currencyCode;
        this.description = description;
        this.source = source;
        this.destination = destination;
        this.responseCode = responseCode;
        this.responseDetail = responseDetail;
        this.responseDescription = responseDescription;
        this.transactionStatus = transactionStatus;
        this.createDate = createDate;
        this.lastUpdate = lastUpdate;


    }

    /**
     * Each getter returns its field as stored, with no copy or default: a String getter gives null
     * for an unset field and a numeric one gives 0.
     */
    public String getAccount() {
        return this.account;
    }

    public String getAction() {
        return this.action;
    }

    public String getAdditionalInfo() {
        return this.additionalInfo;
    }

    public long getAmount() {
        return this.amount;
    }

    public long getBankId() {
        return this.bankId;
    }

    public String getBankName() {
        return this.bankName;
    }

    public String getCardDate() {
        return this.cardDate;
    }

    public String getCardId() {
        return this.cardId;
    }

    public String getCardName() {
        return this.cardName;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDestination() {
        return this.destination;
    }

    public String getFee() {
        return this.fee;
    }

    public String getFeePaid() {
        return this.feePaid;
    }

    public long getFromAmount() {
        return this.fromAmount;
    }

    public String getFromTime() {
        return this.fromTime;
    }

    /**
     * The numeric id is independent of the String transactionId; neither is derived from the
     * other.
     */
    public long getId() {
        return this.id;
    }

    public long getIdCard() {
        return this.idCard;
    }

    public String getLastUpdate() {
        return this.lastUpdate;
    }

    public long getOtpId() {
        return this.otpId;
    }

    public String getOtpTransferId() {
        return this.otpTransferId;
    }

    public String getOtpValue() {
        return this.otpValue;
    }

    public String getRangeAmount() {
        return this.rangeAmount;
    }

    public long getReceiveWalletId() {
        return this.receiveWalletId;
    }

    public long getReceiveWalletUserId() {
        return this.receiveWalletUserId;
    }

    public String getReleaseCardDate() {
        return this.releaseCardDate;
    }

    public String getResponseCode() {
        return this.responseCode;
    }

    public String getResponseDescription() {
        return this.responseDescription;
    }

    public String getResponseDetail() {
        return this.responseDetail;
    }

    public String getSecretCode() {
        return this.secretCode;
    }

    public long getSendWalletId() {
        return this.sendWalletId;
    }

    public long getSendWalletUserId() {
        return this.sendWalletUserId;
    }

    public String getSource() {
        return this.source;
    }

    public long getToAmount() {
        return this.toAmount;
    }

    public String getToTime() {
        return this.toTime;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public int getTransactionStatus() {
        return this.transactionStatus;
    }

    public String getType() {
        return this.type;
    }

    public String getVersion() {
        return this.version;
    }

    public long getWalletUserId() {
        return this.walletUserId;
    }

    /**
     * Each setter overwrites one field with no validation, accepting null, empty text and negative
     * numbers, and touches no other field.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    /**
     * Changing amount leaves fee, feePaid, fromAmount and toAmount as they were.
     */
    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardDate(String cardDate) {
        this.cardDate = cardDate;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeePaid(String feePaid) {
        this.feePaid = feePaid;
    }

    public void setFromAmount(long fromAmount) {
        this.fromAmount = fromAmount;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdCard(long idCard) {
        this.idCard = idCard;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setOtpId(long otpId) {
        this.otpId = otpId;
    }

    public void setOtpTransferId(String otpTransferId) {
        this.otpTransferId = otpTransferId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setRangeAmount(String rangeAmount) {
        this.rangeAmount = rangeAmount;
    }

    public void setReceiveWalletId(long receiveWalletId) {
        this.receiveWalletId = receiveWalletId;
    }

    public void setReceiveWalletUserId(long receiveWalletUserId) {
        this.receiveWalletUserId = receiveWalletUserId;
    }

    public void setReleaseCardDate(String releaseCardDate) {
        this.releaseCardDate = releaseCardDate;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public void setResponseDetail(String responseDetail) {
        this.responseDetail = responseDetail;
    }

    public void setSecretCode(String secretCode) {
        this.secretCode = secretCode;
    }

    public void setSendWalletId(long sendWalletId) {
        this.sendWalletId = sendWalletId;
    }

    public void setSendWalletUserId(long sendWalletUserId) {
        this.sendWalletUserId = sendWalletUserId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setToAmount(long toAmount) {
        this.toAmount = toAmount;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    /**
     * Replaces only the String transactionId; the long id set by setId or a constructor is left
     * unchanged.
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Any int is accepted; this class defines no set of allowed status values.
     */
    public void setTransactionStatus(int transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Last of the setters; walletUserId is separate from sendWalletUserId and receiveWalletUserId,
     * and setting one leaves the others unchanged.
     */
    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }
}
