/*
 * Holds a session, lookup filters and paging values for a SearchKhoGiuSoNguyenSim request. All of
 * them are strings that Gson writes under the keys in @SerializedName. Nothing here validates or
 * defaults the filters, so any filter left unset is dropped under Gson's default null handling
 * instead of being sent empty.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class SearchKhoGiuSoNguyenSimPostModel extends BaseModel {
    /**
     * The Java name sessionId differs from its wire key session, which the other models also use,
     * so both accessors here carry the Id suffix.
     */
    @Expose
    @SerializedName("session")
    private String sessionId;

    @Expose
    @SerializedName("msisdn")
    private String msisdn;

    @Expose
    @SerializedName("p_isdn")
    private String pIsdn;

    @Expose
    @SerializedName("p_stock_id")
    private String pStockId;

    @Expose
    @SerializedName("p_numbertype_id")
    private String pNumberTypeId;

    @Expose
    @SerializedName("p_prefix")
    private String pPrefix;

    /**
     * Paging values are sent as strings: page 2 with 20 records per page goes out as "2" under
     * p_page_num and "20" under p_page_rec. The Java names pageNumber and pageRec differ from
     * those keys.
     */
    @Expose
    @SerializedName("p_page_num")
    private String pageNumber;

    @Expose
    @SerializedName("p_page_rec")
    private String pageRec;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getpIsdn() {
        return pIsdn;
    }

    public void setpIsdn(String pIsdn) {
        this.pIsdn = pIsdn;
    }

    public String getpStockId() {
        return pStockId;
    }

    public void setpStockId(String pStockId) {
        this.pStockId = pStockId;
    }

    public String getpNumberTypeId() {
        return pNumberTypeId;
    }

    public void setpNumberTypeId(String pNumberTypeId) {
        this.pNumberTypeId = pNumberTypeId;
    }

    public String getpPrefix() {
        return pPrefix;
    }

    public void setpPrefix(String pPrefix) {
        this.pPrefix = pPrefix;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageRec() {
        return pageRec;
    }

    public void setPageRec(String pageRec) {
        this.pageRec = pageRec;
    }
}
