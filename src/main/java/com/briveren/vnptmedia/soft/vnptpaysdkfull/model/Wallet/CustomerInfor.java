/*
 * Holds a wallet customer's profile and copies it across Android process or component boundaries
 * as a Parcelable. writeToParcel writes the fields in one fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order. Primitive longs and Strings go
 * straight to the parcel, while each nullable Long is preceded by a presence byte so null survives
 * the trip. The two Date fields are not part of the parcel, so a copy rebuilt from a parcel has
 * createDate and lastUpdate both null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class CustomerInfor implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name when unparcelling, so it must stay public
     * static final and named CREATOR.
     */
    public static final Creator<CustomerInfor> CREATOR = new Creator<CustomerInfor>() {
        @Override
        public CustomerInfor createFromParcel(Parcel in) {
            return new CustomerInfor(in);
        }

        @Override
        public CustomerInfor[] newArray(int size) {
            // Returns an array of nulls of the requested length; the framework fills it when a
            // typed array is read.
            return new CustomerInfor[size];
        }
    };
    /**
     * Kept as a primitive long, so an unset id reads back as 0 and cannot be null.
     */
    private long id;

    /**
     * Birth and ID document dates are kept as Strings, so their format is whatever the sender
     * supplied and is not checked here.
     */
    private String fullNameAscii;
    private String fullNameVi;
    private String birthDay;
    private long sex;
    private String address;
    private String contactPhoneNumber;
    private String contactEmail;
    private String idNumber;
    private String idNumberType;
    private String idNumberIssuedDate;
    private String idNumberExpiredDate;
    private String idNumberIssuedPlace;
    private String oldIdNumber;
    private String oldIdNumberType;
    private String oldIdNumberIssuedDate;
    private String oldIdNumberExpiredDate;
    private String oldIdNumberIssuedPlace;

    /**
     * The verification markers are boxed Longs, so each can be null separately; the parcel code
     * writes a presence byte before each one to keep that null.
     */
    private Long verifyAtCounter;
    private Long verifyByBank;
    private Long verifyByAdmin;
    private Long verifyByEkyc;
    private Long verifyByAgent;
    private Long verifyByTelephoneCall;

    private String otherInfo;
    private long status;
    /**
     * createDate and lastUpdate are the only Date fields and the only fields left out of
     * writeToParcel and the Parcel constructor.
     */
    private Date createDate;
    private long verifyIdNumber;
    private Long verifyByOther;
    private Date lastUpdate;
    private String lastUpdateBy;
    private String nationality;
    private String otherAddress;
    private String provinceCode;
    private Long identificationLevel;

    /**
     * Reads fields in the same sequence writeToParcel writes them; if one read is added, dropped
     * or moved on only one side, every later field is read from the wrong position. Only this
     * package, subclasses and CREATOR can call it.
     */
    protected CustomerInfor(Parcel in) {
        id = in.readLong();
        fullNameAscii = in.readString();
        fullNameVi = in.readString();
        birthDay = in.readString();
        sex = in.readLong();
        address = in.readString();
        contactPhoneNumber = in.readString();
        contactEmail = in.readString();
        idNumber = in.readString();
        idNumberType = in.readString();
        idNumberIssuedDate = in.readString();
        idNumberExpiredDate = in.readString();
        idNumberIssuedPlace = in.readString();
        oldIdNumber = in.readString();
        oldIdNumberType = in.readString();
        oldIdNumberIssuedDate = in.readString();
        oldIdNumberExpiredDate = in.readString();
        oldIdNumberIssuedPlace = in.readString();
        // A zero byte means the writer saw null and wrote no long, so the long read is skipped.
        // For verifyAtCounter = 7 the parcel holds byte 1 then long 7, and the reader rebuilds 7.
        if (in.readByte() == 0) {
            verifyAtCounter = null;
        } else {
            verifyAtCounter = in.readLong();
        }
        if (in.readByte() == 0) {
            verifyByBank = null;
        } else {
            verifyByBank = in.readLong();
        }
        if (in.readByte() == 0) {
            verifyByAdmin = null;
        } else {
            verifyByAdmin = in.readLong();
        }
        if (in.readByte() == 0) {
            verifyByEkyc = null;
        } else {
            verifyByEkyc = in.readLong();
        }
        if (in.readByte() == 0) {
            verifyByAgent = null;
        } else {
            verifyByAgent = in.readLong();
        }
        if (in.readByte() == 0) {
            verifyByTelephoneCall = null;
        } else {
            verifyByTelephoneCall = in.readLong();
        }
        // otherInfo, status and verifyIdNumber are read straight after the six flagged
        // verification values, matching the write order.
        otherInfo = in.readString();
        status = in.readLong();
        verifyIdNumber = in.readLong();
        // verifyByOther uses the same presence-byte scheme, placed after verifyIdNumber rather
        // than with the other verification values.
        if (in.readByte() == 0) {
            verifyByOther = null;
        } else {
            verifyByOther = in.readLong();
        }
        // The Date fields are skipped here, so the four strings follow verifyByOther directly, as
        // they do in writeToParcel.
        lastUpdateBy = in.readString();
        nationality = in.readString();
        otherAddress = in.readString();
        provinceCode = in.readString();
        // identificationLevel is the last item in the parcel; its presence byte decides whether a
        // final long is read.
        if (in.readByte() == 0) {
            identificationLevel = null;
        } else {
            identificationLevel = in.readLong();
        }
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    /**
     * After a parcel round trip this returns null, since the Date is not carried.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public String getFullNameAscii() {
        return fullNameAscii;
    }

    public String getFullNameVi() {
        return fullNameVi;
    }

    public long getId() {
        return id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdNumberExpiredDate() {
        return idNumberExpiredDate;
    }

    public String getIdNumberIssuedDate() {
        return idNumberIssuedDate;
    }

    public String getIdNumberIssuedPlace() {
        return idNumberIssuedPlace;
    }

    public String getIdNumberType() {
        return idNumberType;
    }

    public Long getIdentificationLevel() {
        return identificationLevel;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public String getNationality() {
        return nationality;
    }

    public String getOldIdNumber() {
        return oldIdNumber;
    }

    public String getOldIdNumberExpiredDate() {
        return oldIdNumberExpiredDate;
    }

    public String getOldIdNumberIssuedDate() {
        return oldIdNumberIssuedDate;
    }

    public String getOldIdNumberIssuedPlace() {
        return oldIdNumberIssuedPlace;
    }

    public String getOldIdNumberType() {
        return oldIdNumberType;
    }

    public String getOtherAddress() {
        return otherAddress;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public long getSex() {
        return sex;
    }

    public long getStatus() {
        return status;
    }

    /**
     * Returns null when the marker was never set or was null in the parcel; unboxing the result
     * straight into a long throws NullPointerException in that case.
     */
    public Long getVerifyAtCounter() {
        return verifyAtCounter;
    }

    public Long getVerifyByAdmin() {
        return verifyByAdmin;
    }

    public Long getVerifyByAgent() {
        return verifyByAgent;
    }

    public Long getVerifyByBank() {
        return verifyByBank;
    }

    public Long getVerifyByEkyc() {
        return verifyByEkyc;
    }

    public Long getVerifyByOther() {
        return verifyByOther;
    }

    public Long getVerifyByTelephoneCall() {
        return verifyByTelephoneCall;
    }

    public long getVerifyIdNumber() {
        return verifyIdNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    /**
     * A value set here is lost when the object passes through a Parcel.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setFullNameAscii(String fullNameAscii) {
        this.fullNameAscii = fullNameAscii;
    }

    public void setFullNameVi(String fullNameVi) {
        this.fullNameVi = fullNameVi;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdNumberExpiredDate(String idNumberExpiredDate) {
        this.idNumberExpiredDate = idNumberExpiredDate;
    }

    public void setIdNumberIssuedDate(String idNumberIssuedDate) {
        this.idNumberIssuedDate = idNumberIssuedDate;
    }

    public void setIdNumberIssuedPlace(String idNumberIssuedPlace) {
        this.idNumberIssuedPlace = idNumberIssuedPlace;
    }

    public void setIdNumberType(String idNumberType) {
        this.idNumberType = idNumberType;
    }

    public void setIdentificationLevel(Long identificationLevel) {
        this.identificationLevel = identificationLevel;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setOldIdNumber(String oldIdNumber) {
        this.oldIdNumber = oldIdNumber;
    }

    public void setOldIdNumberExpiredDate(String oldIdNumberExpiredDate) {
        this.oldIdNumberExpiredDate = oldIdNumberExpiredDate;
    }

    public void setOldIdNumberIssuedDate(String oldIdNumberIssuedDate) {
        this.oldIdNumberIssuedDate = oldIdNumberIssuedDate;
    }

    public void setOldIdNumberIssuedPlace(String oldIdNumberIssuedPlace) {
        this.oldIdNumberIssuedPlace = oldIdNumberIssuedPlace;
    }

    public void setOldIdNumberType(String oldIdNumberType) {
        this.oldIdNumberType = oldIdNumberType;
    }

    public void setOtherAddress(String otherAddress) {
        this.otherAddress = otherAddress;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setSex(long sex) {
        this.sex = sex;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    /**
     * Passing null here makes writeToParcel emit byte 0 with no long, and the reader restores
     * null.
     */
    public void setVerifyAtCounter(Long verifyAtCounter) {
        this.verifyAtCounter = verifyAtCounter;
    }

    public void setVerifyByAdmin(Long verifyByAdmin) {
        this.verifyByAdmin = verifyByAdmin;
    }

    public void setVerifyByAgent(Long verifyByAgent) {
        this.verifyByAgent = verifyByAgent;
    }

    public void setVerifyByBank(Long verifyByBank) {
        this.verifyByBank = verifyByBank;
    }

    public void setVerifyByEkyc(Long verifyByEkyc) {
        this.verifyByEkyc = verifyByEkyc;
    }

    public void setVerifyByOther(Long verifyByOther) {
        this.verifyByOther = verifyByOther;
    }

    public void setVerifyByTelephoneCall(Long verifyByTelephoneCall) {
        this.verifyByTelephoneCall = verifyByTelephoneCall;
    }

    public void setVerifyIdNumber(long verifyIdNumber) {
        this.verifyIdNumber = verifyIdNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // Null Strings are allowed; Parcel records them so readString returns null on the other
        // side.
        dest.writeString(fullNameAscii);
        dest.writeString(fullNameVi);
        dest.writeString(birthDay);
        dest.writeLong(sex);
        dest.writeString(address);
        dest.writeString(contactPhoneNumber);
        dest.writeString(contactEmail);
        dest.writeString(idNumber);
        dest.writeString(idNumberType);
        dest.writeString(idNumberIssuedDate);
        dest.writeString(idNumberExpiredDate);
        dest.writeString(idNumberIssuedPlace);
        dest.writeString(oldIdNumber);
        dest.writeString(oldIdNumberType);
        dest.writeString(oldIdNumberIssuedDate);
        dest.writeString(oldIdNumberExpiredDate);
        dest.writeString(oldIdNumberIssuedPlace);
        // Each nullable Long becomes either a single byte 0 or byte 1 followed by its long; for
        // verifyByBank = null only byte 0 is written.
        if (verifyAtCounter == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyAtCounter);
        }
        if (verifyByBank == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyByBank);
        }
        if (verifyByAdmin == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyByAdmin);
        }
        if (verifyByEkyc == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyByEkyc);
        }
        if (verifyByAgent == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyByAgent);
        }
        if (verifyByTelephoneCall == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyByTelephoneCall);
        }
        // The three values written here sit between the six flagged verification markers and
        // verifyByOther, matching the read side.
        dest.writeString(otherInfo);
        dest.writeLong(status);
        dest.writeLong(verifyIdNumber);
        if (verifyByOther == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyByOther);
        }
        dest.writeString(lastUpdateBy);
        dest.writeString(nationality);
        dest.writeString(otherAddress);
        dest.writeString(provinceCode);
        // identificationLevel is written last, so any field added later goes after this block on
        // both sides.
        if (identificationLevel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(identificationLevel);
        }
    }
}
