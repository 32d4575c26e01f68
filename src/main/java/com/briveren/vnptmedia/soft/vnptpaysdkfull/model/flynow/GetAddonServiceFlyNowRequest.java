/*
 * Carries the parameters of a request for add-on services on a chosen flight: action, version,
 * partner and service codes, creation date, a UID, the outbound flight and price ids, an itinerary
 * type, the inbound flight and price ids, and a secure code. It is a plain value holder, filled
 * either by the twelve-argument constructor or field by field through setters, and it performs no
 * checks of its own.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class GetAddonServiceFlyNowRequest implements Serializable {
    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    private String createDate;
    /**
     * The numeric ids are primitives, so an unset one reads as 0 rather than null, and a receiver
     * cannot tell a value that was never given from an explicit 0.
     */
    private long UID;
    private long outboundID;
    private long outboundPriceID;
    /**
     * Stored as a raw int; no constant set or range check constrains it here.
     */
    private int itineraryType;
    /**
     * The inbound ids sit beside the outbound ones, and nothing here ties them to itineraryType;
     * when left unset they stay 0.
     */
    private long inboundID;
    private long inboundPriceID;
    private String secureCode;

    public GetAddonServiceFlyNowRequest() {
    }

    /**
     * Parameter order matches the field declaration order, with itineraryType between the outbound
     * and inbound ids, so swapping two adjacent long arguments still compiles and silently stores
     * the wrong ids.
     */
    public GetAddonServiceFlyNowRequest(String action, String version, String partnerId, String serviceCode, String createDate, long UID, long outboundID, long outboundPriceID, int itineraryType, long inboundID, long inboundPriceID, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.createDate = createDate;
        this.UID = UID;
        this.outboundID = outboundID;
        this.outboundPriceID = outboundPriceID;
        this.itineraryType = itineraryType;
        this.inboundID = inboundID;
        this.inboundPriceID = inboundPriceID;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getInboundID() {
        return inboundID;
    }

    public long getInboundPriceID() {
        return inboundPriceID;
    }

    public int getItineraryType() {
        return itineraryType;
    }

    public long getOutboundID() {
        return outboundID;
    }

    public long getOutboundPriceID() {
        return outboundPriceID;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public long getUID() {
        return UID;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setInboundID(long inboundID) {
        this.inboundID = inboundID;
    }

    public void setInboundPriceID(long inboundPriceID) {
        this.inboundPriceID = inboundPriceID;
    }

    public void setItineraryType(int itineraryType) {
        this.itineraryType = itineraryType;
    }

    public void setOutboundID(long outboundID) {
        this.outboundID = outboundID;
    }

    public void setOutboundPriceID(long outboundPriceID) {
        this.outboundPriceID = outboundPriceID;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setUID(long UID) {
        this.UID = UID;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
