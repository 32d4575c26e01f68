/*
 * Holds one carrier name and its short code; both fields start null until set, and SupplierCommon
 * fills them through the setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Supplier;

public class SupplierValue {
    String supplier;
    String value;

    public String getSupplier() {
        return supplier;
    }

    public String getValue() {
        return value;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
