/*
 * Describes one product entry of a product list, with each field mapped by Gson to the JSON key in
 * its annotation; ListProductResponse holds these entries in its data list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductData implements Serializable {

    @SerializedName("product_id")
    private String product_id;

    @SerializedName("product_name")
    private String product_name;

    /**
     * product_type, status and is_free are ints, so Gson fails on a JSON value it cannot read as a
     * number, and a key that is absent leaves the field at 0.
     */
    @SerializedName("product_type")
    private int product_type;

    @SerializedName("status")
    private int status;

    /**
     * The expiry value is kept as the raw input string, with no date parsing.
     */
    @SerializedName("expiredate")
    private String expiredate;

    @SerializedName("is_free")
    private int is_free;

    @SerializedName("product_mobile_logo")
    private String product_mobile_logo;

    public ProductData() {
    }

    /**
     * The six-argument constructor leaves product_mobile_logo null; only setProduct_mobile_logo or
     * Gson fills it.
     */
    public ProductData(String product_id, String product_name, int product_type, int status, String expiredate, int is_free) {
        this.product_id = product_id;
        this.product_name = product_name;
        this.product_type = product_type;
        this.status = status;
        this.expiredate = expiredate;
        this.is_free = is_free;
    }

    public String getExpiredate() {
        return expiredate;
    }

    /**
     * is_free is returned as the stored int; nothing here turns it into a boolean.
     */
    public int getIs_free() {
        return is_free;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_mobile_logo() {
        return product_mobile_logo;
    }

    public String getProduct_name() {
        return product_name;
    }

    public int getProduct_type() {
        return product_type;
    }

    public int getStatus() {
        return status;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_mobile_logo(String product_mobile_logo) {
        this.product_mobile_logo = product_mobile_logo;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
