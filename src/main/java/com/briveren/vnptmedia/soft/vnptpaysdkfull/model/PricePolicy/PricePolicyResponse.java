/*
 * Serializable reply to a price-policy query: an error code and description beside the list of
 * PricePolicy rows.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy;

import java.io.Serializable;
import java.util.List;

public class PricePolicyResponse implements Serializable {
    private String errCode;
    private String errDesc;
    /**
     * Stays null until set; the getter returns the stored list itself, so changes made through it
     * show up here.
     */
    private List<PricePolicy> pricePolicyList;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrDesc() {
        return errDesc;
    }

    public void setErrDesc(String errDesc) {
        this.errDesc = errDesc;
    }

    public List<PricePolicy> getPricePolicyList() {
        return pricePolicyList;
    }

    public void setPricePolicyList(List<PricePolicy> pricePolicyList) {
        this.pricePolicyList = pricePolicyList;
    }

}
