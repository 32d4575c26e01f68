/*
 * A mutable, serializable wallet record whose id lives in BaseItem. Its own fields hold five long
 * balances, a type, level and status, a settings id, an owner id and two date strings. The
 * no-argument constructor passes id 0 to BaseItem and leaves everything else at Java defaults for
 * the setters to fill. The two long constructors set the id and most numeric fields in one call.
 * Getters and setters copy values straight through.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.login;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.BaseItem;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public class Wallet extends BaseItem implements Serializable {

    /**
     * Dates are kept as strings, and the class does no parsing or formatting of them.
     */
    private String createdDate;
    /**
     * Balances are whole-number longs. The setters apply no unit or sign check, so negative values
     * are stored as given.
     */
    private long availableBalance;
    private String lastUpdate;
    private long waitingBalance;
    private long pendingBalance;
    private long freezingBalance;
    private long promotionBalance;
    private int walletType;
    private int walletLevel;
    /**
     * This is a plain id number, not a WalletUser reference, and only setWalletUserId writes it.
     */
    private long walletUserId;
    private int status;
    private long settingsId;

    /**
     * Starts with id 0, every balance, type, level, status and id at 0, and both date strings
     * null, until setters change them.
     */
    public Wallet() {
        super(0L);
    }

    /**
     * Copies the id, settings id, the five balances, type, level and status into the object.
     * walletUserId, createdDate and lastUpdate are not assigned here, so they stay 0, null and
     * null until setWalletUserId, setCreatedDate or setLastUpdate is called.
     */
    public Wallet(long id, WalletUser walletUserId, long settingsId, long availableBalance, long waitingBalance, long pendingBalance, long freezingBalance, long promotionBalance, int walletType, int walletLevel, Date createdDate, Date lastUpdate, int status) {
        super(id);
        this.settingsId = settingsId;
        this.availableBalance = availableBalance;
        this.waitingBalance = waitingBalance;
        this.pendingBalance = pendingBalance;
        this.freezingBalance = freezingBalance;
        this.promotionBalance = promotionBalance;
        this.walletType = walletType;
        this.walletLevel = walletLevel;
        this.status = status;
    }

    /**
     * Sets the same fields as the 13-argument constructor. walletUserId and both date strings
     * again remain at their defaults until their setters run.
     */
    public Wallet(long id, WalletUser walletUserId, long settingsId, long availableBalance, long waitingBalance, long pendingBalance, long freezingBalance, long promotionBalance, int walletType, int walletLevel, Date createdDate, Date lastUpdate, int status, Set linkedBanks, Set beneficiaryAccounts, Set transactionLogsForReceiverId) {
        super(id);
        this.settingsId = settingsId;
        this.availableBalance = availableBalance;
        this.waitingBalance = waitingBalance;
        this.pendingBalance = pendingBalance;
        this.freezingBalance = freezingBalance;
        this.promotionBalance = promotionBalance;
        this.walletType = walletType;
        this.walletLevel = walletLevel;
        this.status = status;
    }

    public long getAvailableBalance() {
        return this.availableBalance;
    }

    public String getCreatedDate() {
        return this.createdDate;
    }

    public long getFreezingBalance() {
        return this.freezingBalance;
    }

    public String getLastUpdate() {
        return this.lastUpdate;
    }

    public long getPendingBalance() {
        return this.pendingBalance;
    }

    public long getPromotionBalance() {
        return this.promotionBalance;
    }

    public long getSettingsId() {
        return this.settingsId;
    }

    public int getStatus() {
        return this.status;
    }

    public long getWaitingBalance() {
        return this.waitingBalance;
    }

    public int getWalletLevel() {
        return this.walletLevel;
    }

    public int getWalletType() {
        return this.walletType;
    }

    public long getWalletUserId() {
        return this.walletUserId;
    }

    public void setAvailableBalance(long availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFreezingBalance(long freezingBalance) {
        this.freezingBalance = freezingBalance;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setPendingBalance(long pendingBalance) {
        this.pendingBalance = pendingBalance;
    }

    public void setPromotionBalance(long promotionBalance) {
        this.promotionBalance = promotionBalance;
    }

    public void setSettingsId(long settingsId) {
        this.settingsId = settingsId;
    }

    public void setStatus(int status) {
        this.status = status;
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
}
