/*
 * Sends customer_id, from_date, to_date and session strings in a Gson request. The range bounds
 * are opaque strings with no ordering or format check here, and the Java field sessionId maps to
 * the wire key session.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class LichSuGiaoDichVNPTPostModel extends BaseModel {
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("from_date")
    @Expose
    private String fromDate;
    @SerializedName("session")
    @Expose
    private String sessionId;
    @SerializedName("to_date")
    @Expose
    private String toDate;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
