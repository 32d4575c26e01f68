/*
 * Holds twelve string values for an update request: the shared action, version, partnerId,
 * serviceCode and secureCode fields plus product, member, usage-day, price, additional-info and
 * member-key values, set by the constructor or setters and read by getters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or retyping a field changes the computed value and
 * breaks reading instances serialized earlier.
 */
public class UpdateMemberInfoRequest implements Serializable {

    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    private String product_id;
    private String product_type;
    private String member_id;
    /**
     * day_of_use and price are Strings, like MyTvNetIntent's dayOfUse and price, so those values
     * can be copied across without conversion.
     */
    private String day_of_use;
    private String price;
    /**
     * additional_info is the only field here with no matching value in MyTvNetIntent or the other
     * request classes.
     */
    private String additional_info;
    private String member_key;
    private String secureCode;

    public UpdateMemberInfoRequest() {
    }

    /**
     * The twelve String parameters run action, version, partnerId, serviceCode, product_id,
     * product_type, member_id, day_of_use, price, additional_info, member_key, secureCode;
     * member_key sits after additional_info rather than next to member_id, and a misordered call
     * still compiles.
     */
    public UpdateMemberInfoRequest(String action, String version, String partnerId, String serviceCode, String product_id, String product_type, String member_id, String day_of_use, String price, String additional_info, String member_key, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.product_id = product_id;
        this.product_type = product_type;
        this.member_id = member_id;
        this.day_of_use = day_of_use;
        this.price = price;
        this.additional_info = additional_info;
        this.member_key = member_key;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getAdditional_info() {
        return additional_info;
    }

    public String getDay_of_use() {
        return day_of_use;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMember_key() {
        return member_key;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdditional_info(String additional_info) {
        this.additional_info = additional_info;
    }

    public void setDay_of_use(String day_of_use) {
        this.day_of_use = day_of_use;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMember_key(String member_key) {
        this.member_key = member_key;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
