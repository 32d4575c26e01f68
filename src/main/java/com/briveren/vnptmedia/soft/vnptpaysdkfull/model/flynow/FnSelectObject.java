/*
 * Holds the identifiers of a chosen itinerary: a UID, outbound flight and price ids, inbound
 * flight and price ids, and an int itinerary type. The six-argument constructor sets all of them
 * at once. The no-argument one leaves each at 0 for a mapper or the setters to fill. toString
 * prints them all in declaration order.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class FnSelectObject implements Serializable {
    /**
     * The ids are long, so values beyond the int range fit; an id that was never set reads as 0,
     * which callers cannot tell apart from a real id of 0.
     */
    private long UID;
    private long OutboundID;
    private long OutboundPriceID;
    private int ItineraryType;
    private long InboundID;
    private long InboundPriceID;

    public FnSelectObject() {
    }

    public FnSelectObject(long UID, long outboundID, long outboundPriceID, int itineraryType, long inboundID, long inboundPriceID) {
        // UID needs this. because the parameter has the same name; the other fields differ in case
        // from their parameters.
        this.UID = UID;
        OutboundID = outboundID;
        OutboundPriceID = outboundPriceID;
        ItineraryType = itineraryType;
        InboundID = inboundID;
        InboundPriceID = inboundPriceID;
    }

    public long getInboundID() {
        return InboundID;
    }

    public long getInboundPriceID() {
        return InboundPriceID;
    }

    public int getItineraryType() {
        return ItineraryType;
    }

    public long getOutboundID() {
        return OutboundID;
    }

    public long getOutboundPriceID() {
        return OutboundPriceID;
    }

    public long getUID() {
        return UID;
    }

    public void setInboundID(long inboundID) {
        InboundID = inboundID;
    }

    public void setInboundPriceID(long inboundPriceID) {
        InboundPriceID = inboundPriceID;
    }

    public void setItineraryType(int itineraryType) {
        ItineraryType = itineraryType;
    }

    public void setOutboundID(long outboundID) {
        OutboundID = outboundID;
    }

    public void setOutboundPriceID(long outboundPriceID) {
        OutboundPriceID = outboundPriceID;
    }

    public void setUID(long UID) {
        this.UID = UID;
    }

    @Override
    public String toString() {
        return "FnSelectObject{" +
                "UID=" + UID +
                ", OutboundID=" + OutboundID +
                ", OutboundPriceID=" + OutboundPriceID +
                ", ItineraryType=" + ItineraryType +
                ", InboundID=" + InboundID +
                ", InboundPriceID=" + InboundPriceID +
                '}';
    }
}
