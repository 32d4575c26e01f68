/*
 * Pairs a Bank with the receiving account and the recipient's full name, bank code and bank name,
 * and makes the pair Parcelable. The nested Bank travels inside the same Parcel through its own
 * writeToParcel, so the two classes must stay in step.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferIBFTBank implements Parcelable {
    public Bank bank;
    public String receiveBankCode;
    public String receiveBankName;
    public String receiveFullName;
    public String userAccount;

    public TransferIBFTBank() {
    }

    /**
     * Reads the nested Bank first, using Bank's class loader so the platform can locate its
     * CREATOR, then four strings in the same order writeToParcel writes them.
     */
    protected TransferIBFTBank(Parcel in) {
        this.bank = in.readParcelable(Bank.class.getClassLoader());
        this.userAccount = in.readString();
        this.receiveFullName = in.readString();
        this.receiveBankCode = in.readString();
        this.receiveBankName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passing flags through lets the nested Bank see the same write flags as the outer object.
        dest.writeParcelable(this.bank, flags);
        dest.writeString(this.userAccount);
        dest.writeString(this.receiveFullName);
        dest.writeString(this.receiveBankCode);
        dest.writeString(this.receiveBankName);
    }

    public static final Parcelable.Creator<TransferIBFTBank> CREATOR = new Parcelable.Creator<TransferIBFTBank>() {
        @Override
        public TransferIBFTBank createFromParcel(Parcel source) {
            return new TransferIBFTBank(source);
        }

        @Override
        public TransferIBFTBank[] newArray(int size) {
            return new TransferIBFTBank[size];
        }
    };
}
