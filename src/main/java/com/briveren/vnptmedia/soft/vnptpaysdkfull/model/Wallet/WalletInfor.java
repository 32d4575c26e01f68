/*
 * Bundles a wallet user, a wallet, its accounts, customer info and prepaid entries into one
 * object. Gson can fill it from JSON, and it can cross Android components as a Parcelable. Gson
 * maps each JSON key named in @SerializedName onto its field. writeToParcel and the Parcel
 * constructor then carry the five parts in one fixed order.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidInfo;

import java.io.Serializable;
import java.util.List;

public class WalletInfor implements Parcelable, Serializable {
    @SerializedName("walletUser")
    private WalletUser walletUser;
    @SerializedName("wallet")
    private Wallet wallet;
    @SerializedName("listWalletAccount")
    private List<WalletAccount> listWalletAccount;
    @SerializedName("customerInfo")
    private CustomerInfor customerInfo;
    @SerializedName("listPrepaid")
    private List<PrePaidInfo> listPrepaid;

    public WalletInfor() {
    }

    /**
     * The order must match writeToParcel: user, wallet, account list, customer, prepaid list. Null objects
     * survive the round trip, because writeParcelable writes a null marker and readParcelable
     * returns null for it.
     */
    protected WalletInfor(Parcel in) {
        walletUser = in.readParcelable(WalletUser.class.getClassLoader());
        wallet = in.readParcelable(Wallet.class.getClassLoader());
        // Typed lists carry no class name per element. createTypedArrayList builds each entry
        // through WalletAccount.CREATOR, and a null list, written as -1, reads back as null.
        listWalletAccount = in.createTypedArrayList(WalletAccount.CREATOR);
        customerInfo = in.readParcelable(CustomerInfor.class.getClassLoader());
        // readArrayList rebuilds each element through readValue using the given class loader,
        // matching writeList in writeToParcel. It returns null when a null list was written.
        listPrepaid = in.readArrayList(PrePaidInfo.class.getClassLoader());
    }

    public static final Creator<WalletInfor> CREATOR = new Creator<WalletInfor>() {
        @Override
        public WalletInfor createFromParcel(Parcel in) {
            return new WalletInfor(in);
        }

        @Override
        public WalletInfor[] newArray(int size) {
            return new WalletInfor[size];
        }
    };

    public CustomerInfor getCustomerInfo() {
        return customerInfo;
    }

    public List<PrePaidInfo> getListPrepaid() {
        return listPrepaid;
    }

    public Wallet getWallet() {
        return wallet;
    }

    /**
     * Returns the listWalletAccount field, which may be null when it was absent from the JSON or
     * the parcel.
     */
    public List<WalletAccount> getWalletAccount() {
        return listWalletAccount;
    }

    public WalletUser getWalletUser() {
        return walletUser;
    }

    public void setCustomerInfo(CustomerInfor customerInfo) {
        this.customerInfo = customerInfo;
    }

    public void setListPrepaid(List<PrePaidInfo> listPrepaid) {
        this.listPrepaid = listPrepaid;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    public void setWalletAccount(List<WalletAccount> walletAccount) {
        this.listWalletAccount = walletAccount;
    }

    public void setWalletUser(WalletUser walletUser) {
        this.walletUser = walletUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each object's class name ahead of its data, which is why the
        // reads pass a class loader.
        dest.writeParcelable(walletUser, flags);
        dest.writeParcelable(wallet, flags);
        dest.writeTypedList(listWalletAccount);
        dest.writeParcelable(customerInfo, flags);
        dest.writeList(listPrepaid);
    }
}
