/*
 * Carries the fields of one electric bill inquiry, set through the 14-argument constructor and
 * read by ElectricServiceCommon.inquireElectric. That method hashes action, version, customerId,
 * serviceId and serviceProviderId with a key, writes the digest back through setSecureCode and
 * copies the getters into the JSON body. The secure code therefore matches only the field values
 * present at the time of that call.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InquirePartnerElectricRequest implements Serializable {

    /**
     * action, version, customerId, serviceId and serviceProviderId feed the secure code; changing
     * any of them after inquireElectric has run leaves secureCode stale.
     */
    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("version")
    private String version;

    /**
     * Stored and exposed, but inquireElectric sends provinceId as an empty string instead of this
     * value.
     */
    @Expose
    @SerializedName("provinceId")
    private String provinceId;

    @Expose
    @SerializedName("customerId")
    private String customerId;

    /**
     * As with provinceId, inquireElectric does not read this field and sends billMonth empty.
     */
    @Expose
    @SerializedName("billMonth")
    private String billMonth;

    @Expose
    @SerializedName("channelId")
    private String channelId;

    @Expose
    @SerializedName("serviceId")
    private String serviceId;

    @Expose
    @SerializedName("serviceProviderId")
    private String serviceProviderId;

    /**
     * transRequestId and transDateTime are taken as given; this class neither generates nor checks
     * them.
     */
    @Expose
    @SerializedName("transRequestId")
    private String transRequestId;

    @Expose
    @SerializedName("transDateTime")
    private String transDateTime;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("walletId")
    private String walletId;

    /**
     * Whatever the constructor receives here is replaced by the Util.sha256 result inside
     * inquireElectric before sending.
     */
    @Expose
    @SerializedName("secureCode")
    private String secureCode;



    /**
     * Arguments are assigned by position, and adjacent ones share the String type, so a swapped
     * pair still compiles. The order is action, version, provinceId, customerId, billMonth,
     * channelId, serviceId, serviceProviderId, transRequestId, transDateTime, phoneNumber, email,
     * walletId, secureCode.
     */
    public InquirePartnerElectricRequest(String action, String version, String provinceId, String customerId,
                                         String billMonth, String channelId, String serviceId,
                                         String serviceProviderId, String transRequestId,
                                         String transDateTime, String phoneNumber, String email,
                                         String walletId, String secureCode) {
        this.action = action;
        this.version = version;
        this.provinceId = provinceId;
        this.customerId = customerId;
        this.billMonth =billMonth;
        this.channelId = channelId;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.transRequestId = transRequestId;
        this.transDateTime = transDateTime;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.walletId =walletId;
        this.secureCode = secureCode;

    }

    public String getAction() {
        return action;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getTransDateTime() {
        return transDateTime;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getVersion() {
        return version;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * inquireElectric calls this just before building the body, so a later call cannot affect a
     * request already sent.
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setTransDateTime(String transDateTime) {
        this.transDateTime = transDateTime;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
