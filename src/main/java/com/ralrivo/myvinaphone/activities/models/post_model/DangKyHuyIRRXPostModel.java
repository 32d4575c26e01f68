/*
 * Gson-mapped set of four strings: msisdn, rx, session and service method. Only the implicit
 * constructor exists, so each value must be set before serialization.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class DangKyHuyIRRXPostModel extends BaseModel {
    @Expose
    @SerializedName("msisdn")
    private String msisdn;
    /**
     * The field rxId is written under the shorter key rx, so the JSON key does not contain the id
     * suffix.
     */
    @Expose
    @SerializedName("rx")
    private String rxId;
    @Expose
    @SerializedName("session")
    private String session;
    /**
     * serviceMethod is written under service_method.
     */
    @Expose
    @SerializedName("service_method")
    private String serviceMethod;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getServiceMethod() {
        return serviceMethod;
    }

    public void setServiceMethod(String serviceMethod) {
        this.serviceMethod = serviceMethod;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getRxId() {
        return rxId;
    }

    public void setRxId(String rxId) {
        this.rxId = rxId;
    }
}
