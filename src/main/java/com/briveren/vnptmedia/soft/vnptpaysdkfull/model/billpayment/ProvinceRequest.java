/*
 * Holds the parameters of a province-list request: action, version, partner id, status, creation
 * date and secure code. The field names use snake case, so a serializer that works from field
 * names would emit keys such as partner_id and create_date. Only the six-argument constructor is
 * declared, so there is no no-argument constructor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;

public class ProvinceRequest implements Serializable {

    private String action;
    private String version;
    private String partner_id;
    private String status;
    private String create_date;
    private String secure_code;

    /**
     * All six values are positional Strings stored as passed; the secure code is neither computed
     * nor checked here.
     */
    public ProvinceRequest(String action, String version, String partner_id, String status, String create_date, String secure_code) {
        this.action = action;
        this.version = version;
        this.partner_id = partner_id;
        this.status = status;
        this.create_date = create_date;
        this.secure_code = secure_code;
    }

    public String getAction() {
        return action;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getSecure_code() {
        return secure_code;
    }

    public String getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
