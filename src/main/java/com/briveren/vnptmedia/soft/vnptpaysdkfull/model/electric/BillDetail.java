/*
 * Holds one billing period from an electric bill inquiry reply: amount, id and month as strings,
 * plus a list of BillSupDetail line items. Gson fills it by the @SerializedName keys, and being
 * Serializable lets it travel inside the billDetails list of InquirePartnerElectricResponse.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BillDetail implements Serializable {
    /**
     * The JSON key is plural "moreDetails" while the field and its accessors are singular, so the
     * annotation value must stay even if the field is renamed.
     */
    @SerializedName("moreDetails")
    @Expose
    private List<BillSupDetail> moreDetail;
    @SerializedName("periodAmount")
    @Expose
    private String periodAmount;
    @SerializedName("periodId")
    @Expose
    private String periodId;
    @SerializedName("periodMonth")
    @Expose
    private String periodMonth;


    public List<BillSupDetail> getMoreDetail() {
        return moreDetail;
    }

    public String getPeriodAmount() {
        return periodAmount;
    }

    public String getPeriodId() {
        return periodId;
    }

    public String getPeriodMonth() {
        return periodMonth;
    }

    public void setMoreDetail(List<BillSupDetail> moreDetail) {
        this.moreDetail = moreDetail;
    }

    public void setPeriodAmount(String periodAmount) {
        this.periodAmount = periodAmount;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public void setPeriodMonth(String periodMonth) {
        this.periodMonth = periodMonth;
    }

}
