/*
 * Carries one wallet's identifiers, balance buckets, type, level, date strings and status, and
 * moves them between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * walk the same thirteen fields in the same order. availableBalance is the one long among the
 * ints, and the two strings sit near the end. CREATOR is the entry point Android uses to rebuild
 * an instance. Any field that is added, removed or retyped has to change on both sides in the same
 * position.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import android.os.Parcel;
import android.os.Parcelable;

public class Wallet implements Parcelable {
    /**
     * The int availableBalance argument is widened into the long field. No value is checked, so
     * negative balances and null date strings are stored as given.
     */
    public Wallet(int id, int walletUserId, int settingId, int availableBalance, int waitingBalance, int pendingBalance, int freezingBalance, int promotionBalance, int walletType, int walletLevel, String createdDate, String lastUpdate, int status) {
        this.id = id;
        this.walletUserId = walletUserId;
        this.settingId = settingId;
        this.availableBalance = availableBalance;
        this.waitingBalance = waitingBalance;
        this.pendingBalance = pendingBalance;
        this.freezingBalance = freezingBalance;
        this.promotionBalance = promotionBalance;
        this.walletType = walletType;
        this.walletLevel = walletLevel;
        this.createdDate = createdDate;
        this.lastUpdate = lastUpdate;
        this.status = status;
    }

    private int id;
    private int walletUserId;
    private int settingId;
    /**
     * Stored as a long, although this class's constructor and setter accept only int. Values set
     * through them therefore stay within -2,147,483,648 to 2,147,483,647, and only the Parcel
     * constructor can bring in a larger one.
     */
    private long availableBalance;
    private int waitingBalance;

    private int pendingBalance;
    private int freezingBalance;

    private int promotionBalance;

    private int walletType;
    private int walletLevel;
    private String createdDate;
    private String lastUpdate;
    private int status;

    /**
     * Reads in exactly the order writeToParcel writes: three ints, one long, six ints, two
     * strings, one int. Reading the fourth slot with readInt instead of readLong would consume
     * only 4 of its 8 bytes and misalign every later field.
     */
    protected Wallet(Parcel in) {
        id = in.readInt();
        walletUserId = in.readInt();
        settingId = in.readInt();
        availableBalance = in.readLong();
        waitingBalance = in.readInt();
        pendingBalance = in.readInt();
        freezingBalance  = in.readInt();
        promotionBalance = in.readInt();
        walletType = in.readInt();
        walletLevel =  in.readInt();
        createdDate = in.readString();
        lastUpdate =  in.readString();
        status = in.readInt();
    }

    /**
     * Android looks this field up by the name CREATOR when unparceling a Wallet, so it must stay
     * public static final.
     */
    public static final Creator<Wallet> CREATOR = new Creator<Wallet>() {
        @Override
        public Wallet createFromParcel(Parcel in) {
            return new Wallet(in);
        }

        @Override
        public Wallet[] newArray(int size) {
            return new Wallet[size];
        }
    };

    public long getAvailableBalance() {
        return availableBalance;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getFreezingBalance() {
        return freezingBalance;
    }

    public int getId() {
        return id;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public int getPendingBalance() {
        return pendingBalance;
    }

    public int getPromotionBalance() {
        return promotionBalance;
    }

    public int getSettingId() {
        return settingId;
    }

    public int getStatus() {
        return status;
    }

    public int getWaitingBalance() {
        return waitingBalance;
    }

    public int getWalletLevel() {
        return walletLevel;
    }

    public int getWalletType() {
        return walletType;
    }

    public int getWalletUserId() {
        return walletUserId;
    }

    public void setAvailableBalance(int availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFreezingBalance(int freezingBalance) {
        this.freezingBalance = freezingBalance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setPendingBalance(int pendingBalance) {
        this.pendingBalance = pendingBalance;
    }

    public void setPromotionBalance(int promotionBalance) {
        this.promotionBalance = promotionBalance;
    }

    public void setSettingId(int settingId) {
        this.settingId = settingId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWaitingBalance(int waitingBalance) {
        this.waitingBalance = waitingBalance;
    }

    public void setWalletLevel(int walletLevel) {
        this.walletLevel = walletLevel;
    }

    public void setWalletType(int walletType) {
        this.walletType = walletType;
    }

    public void setWalletUserId(int walletUserId) {
        this.walletUserId = walletUserId;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(walletUserId);
        dest.writeInt(settingId);

        // The only 64-bit slot; it pairs with readLong in the Parcel constructor.
        dest.writeLong(availableBalance);

        dest.writeInt(waitingBalance);
        dest.writeInt(pendingBalance);
        dest.writeInt(freezingBalance );
        dest.writeInt(promotionBalance);
        dest.writeInt(walletType);
        dest.writeInt(walletLevel);
        // writeString accepts null and readString gives null back, so missing dates survive the
        // round trip.
        dest.writeString(createdDate);
        dest.writeString(lastUpdate);
        dest.writeInt(status);
    }
}
