/*
 * Serializable bean of seven string fields describing one service entry, with plain getters and
 * setters only. Nothing is parsed or checked here: status, type and bill stay text, and any
 * meaning given to them is decided by the code that reads them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;

/**
 * One provider of a service in the server config; status "1" means it is offered.
 */
public class ServiceDetail implements Serializable {
    private String code;
    private String name;
    private String idName;
    private String logo;
    private String bill;
    private String type;
    /**
     * A String, not a number or boolean, so a test must compare text. For example,
     * "1".equals(getStatus()) is false for "01", " 1" and for a null status.
     */
    private String status;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdName() {
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
