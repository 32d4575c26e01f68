/*
 * Models a bank that the interbank transfer screens can pick, with identifiers, display names,
 * logo, status and linking settings, and makes it Parcelable so it can be handed between Android
 * components. The no-argument constructor leaves every field at its default for callers to fill
 * directly through the public fields. The Parcel constructor and writeToParcel must process the
 * same fields in the same order, because a Parcel is read positionally.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Bank implements Parcelable {

    public static final Parcelable.Creator<Bank> CREATOR = new Parcelable.Creator<Bank>() {
        @Override
        public Bank createFromParcel(Parcel source) {
            return new Bank(source);
        }

        @Override
        public Bank[] newArray(int size) {
            return new Bank[size];
        }
    };
    public String code;
    public Date createDate;
    public String creatorId;
    public long id;
    public int linkType;
    public Date lastUpdate;
    public String logo;
    public String name;
    public String nameAscii;
    public String seabankIbftId;
    public int seabankIbftType;
    public String status;
    public String swiftCode;
    public int typeMapping;
    public String urlMapping;
    public int walletLinkStatus;

    /**
     * Empty constructor: all references start null and all numbers start at 0.
     */
    public Bank() {
    }

    /**
     * Mirrors writeToParcel field for field, starting with the long id. createDate and lastUpdate
     * are never written to the Parcel, so a Bank rebuilt here always has both as null.
     */
    protected Bank(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.nameAscii = in.readString();
        this.code = in.readString();
        this.swiftCode = in.readString();
        this.logo = in.readString();
        this.creatorId = in.readString();
        this.status = in.readString();
        this.walletLinkStatus = in.readInt();
        this.typeMapping = in.readInt();
        this.urlMapping = in.readString();
        this.linkType = in.readInt();
        this.seabankIbftId = in.readString();
        this.seabankIbftType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.nameAscii);
        dest.writeString(this.code);
        dest.writeString(this.swiftCode);
        dest.writeString(this.logo);
        dest.writeString(this.creatorId);
        dest.writeString(this.status);
        dest.writeInt(this.walletLinkStatus);
        dest.writeInt(this.typeMapping);
        dest.writeString(this.urlMapping);
        dest.writeInt(this.linkType);
        dest.writeString(this.seabankIbftId);
        dest.writeInt(this.seabankIbftType);
    }
}
