/*
 * Holds one wallet account's balances, account type, date strings and status on top of BaseItem's
 * data, and passes them through a Parcel. writeToParcel lets BaseItem write first and then appends
 * its own fields. The protected constructor reads one long for BaseItem and then the rest in the
 * same order, so both methods must change together. walletId and the five balances are all long,
 * unlike their int counterparts in Wallet.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.BaseItem;

public class WalletAccount extends BaseItem implements Parcelable {
    private long walletId;
    private long availableBalance;
    private long waitingBalance;
    private long pendingBalance;
    private long freezingBalance;
    private long promotionBalance;
    private int accountType;
    private String createdDate;
    private String lastUpdate;
    private int status;

    /**
     * Hands the first long in the parcel to the BaseItem constructor before reading its own
     * fields. This relies on super.writeToParcel having written that value first.
     */
    protected WalletAccount(Parcel in) {
        super(in.readLong());
        walletId = in.readLong();
        availableBalance = in.readLong();
        waitingBalance = in.readLong();
        pendingBalance = in.readLong();
        freezingBalance = in.readLong();
        promotionBalance = in.readLong();
        // After six longs come one int, two strings that may be null, and one int, matching the
        // tail of writeToParcel.
        accountType = in.readInt();
        createdDate = in.readString();
        lastUpdate = in.readString();
        status = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding a WalletAccount, including
     * inside typed lists.
     */
    public static final Creator<WalletAccount> CREATOR = new Creator<WalletAccount>() {
        @Override
        public WalletAccount createFromParcel(Parcel in) {
            return new WalletAccount(in);
        }

        @Override
        public WalletAccount[] newArray(int size) {
            return new WalletAccount[size];
        }
    };

    public int getAccountType() {
        return accountType;
    }

    public long getAvailableBalance() {
        return availableBalance;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public long getFreezingBalance() {
        return freezingBalance;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public long getPendingBalance() {
        return pendingBalance;
    }

    public long getPromotionBalance() {
        return promotionBalance;
    }

    public int getStatus() {
        return status;
    }

    public long getWaitingBalance() {
        return waitingBalance;
    }

    public long getWalletId() {
        return walletId;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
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

    /**
     * Both overloads store into the same long field. An int argument selects this one and is
     * widened, so 500 becomes 500L.
     */
    public void setPromotionBalance(int promotionBalance) {
        this.promotionBalance = promotionBalance;
    }
    public void setPromotionBalance(long promotionBalance) {
        this.promotionBalance = promotionBalance;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWaitingBalance(long waitingBalance) {
        this.waitingBalance = waitingBalance;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must run before the fields below, since the Parcel constructor consumes BaseItem's value
        // before walletId.
        super.writeToParcel(dest, flags);
        dest.writeLong(walletId);
        dest.writeLong(availableBalance);
        dest.writeLong(waitingBalance);
        dest.writeLong(pendingBalance);
        dest.writeLong(freezingBalance);
        dest.writeLong(promotionBalance);
        dest.writeInt(accountType);
        dest.writeString(createdDate);
        dest.writeString(lastUpdate);
        dest.writeInt(status);
    }
}
