/*
 * Public redirectURL and expired strings, both null until assigned.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi;

public class UrlResponseData {
    public String redirectURL;
    public String expired;
    public UrlResponseData(){

    }
}
