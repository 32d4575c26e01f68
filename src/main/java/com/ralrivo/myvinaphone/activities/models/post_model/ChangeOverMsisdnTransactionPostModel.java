/*
 * Holds a request body of msisdn, new_msisdn and p_otp strings, filled through setters.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ChangeOverMsisdnTransactionPostModel extends BaseModel {
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("new_msisdn")
    @Expose
    private String newMsisdn;
    /**
     * The code here goes under the key p_otp rather than otp as in several other request models,
     * and its setter is named setpOtp.
     */
    @SerializedName("p_otp")
    @Expose
    private String pOtp;

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setNewMsisdn(String newMsisdn) {
        this.newMsisdn = newMsisdn;
    }

    public void setpOtp(String pOtp) {
        this.pOtp = pOtp;
    }
}
