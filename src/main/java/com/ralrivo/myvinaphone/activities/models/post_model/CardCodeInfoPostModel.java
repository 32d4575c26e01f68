/*
 * Gson-mapped pair of strings, a voucher serial and a session, with no constructor, so both stay
 * null until set.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class CardCodeInfoPostModel extends BaseModel {
    /**
     * The camel-case field voucherSerial is written under the snake-case key voucher_serial.
     */
    @Expose
    @SerializedName("voucher_serial")
    private String voucherSerial;
    @Expose
    @SerializedName("session")
    private String session;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getVoucherSerial() {
        return voucherSerial;
    }

    public void setVoucherSerial(String voucherSerial) {
        this.voucherSerial = voucherSerial;
    }
}
