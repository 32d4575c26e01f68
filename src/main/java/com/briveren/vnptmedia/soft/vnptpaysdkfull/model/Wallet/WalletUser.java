/*
 * Holds a wallet account's profile (contact details, identity and registration fields, status
 * codes and ids) and carries it between Android components as a Parcelable. The parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, and CREATOR hands that
 * constructor to the platform when a parcel is unpacked. Getters and setters are plain field
 * access with no checks. Any String or the Long may therefore be null, and any int may be 0,
 * unless a caller set it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletUser implements Parcelable {
    private int id;
    private String email;
    private String phoneNumber;
    private String password;
    private int accountType;
    private String name;
    private String nameAscii;
    private String dateOfBirth;
    private String address;
    private String contactAddress;
    private String registrationCertificate;
    private String taxNumber;
    private String representativeName;
    private String idNumber;
    private String createDate;
    private String lastUpdate;
    private int status;
    private int merchantId;
    private int verifyEmailStatus;
    private int walletId;
    private int sex;
    private String avatarUrl;
    /**
     * A boxed Long, unlike the int fields, so it can stay null. The parcel code uses writeValue
     * and readValue for it because those carry a null, while writeLong only takes a primitive.
     */
    private Long verifyIdNumber;
    private String customerInfoId;
    private String numberOfTimesLinkBank;

    /**
     * Leaves every int at 0 and every String and the Long at null; callers fill the fields through
     * the setters.
     */
    public WalletUser() {
    }

    /**
     * Rebuilds an instance from a parcel. A Parcel is read by position, not by name, so each read
     * here must match the write at the same position in writeToParcel. Adding, removing or
     * reordering a field in one method without the other shifts every later read onto the wrong
     * data.
     */
    protected WalletUser(Parcel in) {
        id = in.readInt();
        email = in.readString();
        phoneNumber = in.readString();
        password = in.readString();
        accountType = in.readInt();
        name = in.readString();
        nameAscii = in.readString();
        dateOfBirth = in.readString();
        address = in.readString();
        contactAddress = in.readString();
        registrationCertificate = in.readString();
        taxNumber = in.readString();
        representativeName = in.readString();
        idNumber = in.readString();
        createDate = in.readString();
        lastUpdate = in.readString();
        status = in.readInt();
        merchantId = in.readInt();
        verifyEmailStatus = in.readInt();
        walletId = in.readInt();
        sex = in.readInt();
        avatarUrl = in.readString();
        // readValue reads the type tag that writeValue stored and returns null when a null was
        // written, so the cast works in both cases.
        verifyIdNumber = (Long) in.readValue(Long.class.getClassLoader());
        customerInfoId = in.readString();
        numberOfTimesLinkBank = in.readString();
    }

    /**
     * The platform looks up this static field by the name CREATOR to unparcel instances.
     * createFromParcel delegates to the parcel constructor, and newArray returns an empty typed
     * array of the requested size.
     */
    public static final Creator<WalletUser> CREATOR = new Creator<WalletUser>() {
        @Override
        public WalletUser createFromParcel(Parcel in) {
            return new WalletUser(in);
        }

        @Override
        public WalletUser[] newArray(int size) {
            return new WalletUser[size];
        }
    };

    public int getAccountType() {
        return accountType;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Returns Object while the field and its setter use String, so callers need a cast or toString
     * to treat the value as text. The same holds for getNameAscii, getRegistrationCertificate,
     * getRepresentativeName and getTaxNumber.
     */
    public Object getContactAddress() {
        return contactAddress;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCustomerInfoId() {
        return customerInfoId;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getName() {
        return name;
    }

    public Object getNameAscii() {
        return nameAscii;
    }

    public String getNumberOfTimesLinkBank() {
        return numberOfTimesLinkBank;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Object getRegistrationCertificate() {
        return registrationCertificate;
    }

    public Object getRepresentativeName() {
        return representativeName;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public Object getTaxNumber() {
        return taxNumber;
    }

    public int getVerifyEmailStatus() {
        return verifyEmailStatus;
    }

    public Long getVerifyIdNumber() {
        return verifyIdNumber;
    }

    public int getWalletId() {
        return walletId;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCustomerInfoId(String customerInfoId) {
        this.customerInfoId = customerInfoId;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAscii(String nameAscii) {
        this.nameAscii = nameAscii;
    }

    public void setNumberOfTimesLinkBank(String numberOfTimesLinkBank) {
        this.numberOfTimesLinkBank = numberOfTimesLinkBank;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRegistrationCertificate(String registrationCertificate) {
        this.registrationCertificate = registrationCertificate;
    }

    public void setRepresentativeName(String representativeName) {
        this.representativeName = representativeName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public void setVerifyEmailStatus(int verifyEmailStatus) {
        this.verifyEmailStatus = verifyEmailStatus;
    }

    public void setVerifyIdNumber(Long verifyIdNumber) {
        this.verifyIdNumber = verifyIdNumber;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors, and none of the fields is one.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(id);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(password);
        dest.writeInt(accountType);
        dest.writeString(name);
        dest.writeString(nameAscii);
        dest.writeString(dateOfBirth);
        dest.writeString(address);
        dest.writeString(contactAddress);
        dest.writeString(registrationCertificate);
        dest.writeString(taxNumber);
        dest.writeString(representativeName);
        dest.writeString(idNumber);
        dest.writeString(createDate);
        dest.writeString(lastUpdate);
        dest.writeInt(status);
        dest.writeInt(merchantId);
        dest.writeInt(verifyEmailStatus);
        dest.writeInt(walletId);
        dest.writeInt(sex);
        dest.writeString(avatarUrl);
        // writeValue stores a type tag before the number, which lets a null Long survive the round
        // trip. Switching to writeLong would also mean switching the constructor to readLong, and
        // a null value could then not be written.
        dest.writeValue(verifyIdNumber);
        dest.writeString(customerInfoId);
        dest.writeString(numberOfTimesLinkBank);
    }
}
