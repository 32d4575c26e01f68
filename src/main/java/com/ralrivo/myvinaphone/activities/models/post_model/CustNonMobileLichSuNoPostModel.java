/*
 * Holds a request body of account, period and session strings, each set through its own setter.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class CustNonMobileLichSuNoPostModel extends BaseModel {
    @SerializedName("account")
    @Expose
    private String account;
    /**
     * period is a free-form string, and this class applies no format or range check before it is
     * sent.
     */
    @SerializedName("period")
    @Expose
    private String period;
    @SerializedName("session")
    @Expose
    private String session;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
