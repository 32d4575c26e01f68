/*
 * Holds one Customer row. CustomerWrapper fills it from query results and writes it back, putting
 * the _service column into account; Serializable lets instances go through Java serialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.db;

import java.io.Serializable;

public class CustomerService implements Serializable {
    /**
     * Carries the _service column value; the table has no separate account column.
     */
    private String account;
    private String customerid;
    private String customername;
    private int id;
    private String provinceId;
    private String type;

    public CustomerService() {
    }

    /**
     * Used by the single-row lookups, which read only four columns, so provinceId and customername
     * stay null.
     */
    public CustomerService(int id, String account, String customerid, String type) {
        this.id = id;
        this.account = account;
        this.customerid = customerid;
        this.type = type;
    }

    public String getAccount() {
        return this.account;
    }

    public String getCustomerid() {
        return this.customerid;
    }

    public String getCustomername() {
        return this.customername;
    }

    public int getId() {
        return this.id;
    }

    public String getProvinceId() {
        return this.provinceId;
    }

    public String getType() {
        return this.type;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
