/*
 * Holds a product id, name, description and a list of ProductPackage entries, with only the
 * implicit no-argument constructor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductInfoData implements Serializable {

    private String product_id;
    private String product_name;
    private String description;

    /**
     * package is a Java keyword and cannot name a field, so the annotation binds the JSON key
     * package to sPackage; the other three fields have no annotation and map by their own names.
     */
    @SerializedName("package")
    private List<ProductPackage> sPackage;

    public String getDescription() {
        return description;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public List<ProductPackage> getsPackage() {
        return sPackage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setsPackage(List<ProductPackage> sPackage) {
        this.sPackage = sPackage;
    }
}
