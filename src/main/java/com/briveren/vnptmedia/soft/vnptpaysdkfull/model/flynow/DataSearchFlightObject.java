/*
 * Holds a flight search result: rule and price-source data, departure and arrival places, a
 * maximum transit count, outbound and inbound flight lists, and per-day price lists for each
 * direction. It can move between components in two ways. Java serialization covers every field as
 * long as the nested types are Serializable, while Android Parcelable writes only SourcePrice and
 * MaxTransit. An object rebuilt from a parcel therefore has RuleCombine, Departure, Arrival and
 * all four lists null. writeToParcel and the Parcel constructor must stay in step, and Android
 * uses CREATOR to rebuild instances.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class DataSearchFlightObject implements Serializable, Parcelable {
    private RuleCombine RuleCombine;
    private String SourcePrice;
    private DepartureObject Departure;
    private ArrivalObject Arrival;
    /**
     * As an int, this reads as 0 when never set or when rebuilt from a parcel written with 0.
     */
    private int MaxTransit;
    private List<ListPriceDayOutboundObject> ListPriceDayOutbound;
    private List<OutboundObject> Outbound;
    private List<ListPriceDayInboundObject> ListPriceDayInbound;
    private List<InboundObject> Inbound;

    public DataSearchFlightObject() {
    }

    // Only SourcePrice and MaxTransit travel through the parcel
    protected DataSearchFlightObject(Parcel in) {
        // Reads in the same order that writeToParcel writes, the string first and then the int;
        // changing the order on one side without the other corrupts unparceling.
        SourcePrice = in.readString();
        MaxTransit = in.readInt();
    }
    public RuleCombine getRuleCombine() {
        return RuleCombine;
    }

    public String getSourcePrice() {
        return SourcePrice;
    }

    public DepartureObject getDeparture() {
        return Departure;
    }

    public ArrivalObject getArrival() {
        return Arrival;
    }

    public int getMaxTransit() {
        return MaxTransit;
    }

    public List<ListPriceDayOutboundObject> getListPriceDayOutbound() {
        return ListPriceDayOutbound;
    }

    public List<OutboundObject> getOutbound() {
        return Outbound;
    }

    public List<ListPriceDayInboundObject> getListPriceDayInbound() {
        return ListPriceDayInbound;
    }

    public List<InboundObject> getInbound() {
        return Inbound;
    }

    public void setRuleCombine(RuleCombine ruleCombine) {
        RuleCombine = ruleCombine;
    }

    public void setSourcePrice(String sourcePrice) {
        SourcePrice = sourcePrice;
    }

    public void setDeparture(DepartureObject departure) {
        Departure = departure;
    }

    public void setArrival(ArrivalObject arrival) {
        Arrival = arrival;
    }

    public void setMaxTransit(int maxTransit) {
        MaxTransit = maxTransit;
    }

    public void setListPriceDayOutbound(List<ListPriceDayOutboundObject> listPriceDayOutbound) {
        ListPriceDayOutbound = listPriceDayOutbound;
    }

    public void setOutbound(List<OutboundObject> outbound) {
        Outbound = outbound;
    }

    public void setListPriceDayInbound(List<ListPriceDayInboundObject> listPriceDayInbound) {
        ListPriceDayInbound = listPriceDayInbound;
    }

    public void setInbound(List<InboundObject> inbound) {
        Inbound = inbound;
    }

    /**
     * Prints every field, including nested objects and lists through their own toString.
     */
    @Override
    public String toString() {
        return "DataSearchFlightObject{" +
                "RuleCombine=" + RuleCombine +
                ", SourcePrice=" + SourcePrice +
                ", Departure=" + Departure +
                ", Arrival=" + Arrival +
                ", MaxTransit=" + MaxTransit +
                ", ListPriceDayOutbound=" + ListPriceDayOutbound +
                ", Outbound=" + Outbound +
                ", ListPriceDayInbound=" + ListPriceDayInbound +
                ", Inbound=" + Inbound +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(SourcePrice);
        parcel.writeInt(MaxTransit);
    }
    /**
     * Android looks up this public static CREATOR field by name to rebuild objects;
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates a
     * null-filled array.
     */
    public static final Creator<DataSearchFlightObject> CREATOR = new Creator<DataSearchFlightObject>() {
        @Override
        public DataSearchFlightObject createFromParcel(Parcel in) {
            return new DataSearchFlightObject(in);
        }

        @Override
        public DataSearchFlightObject[] newArray(int size) {
            return new DataSearchFlightObject[size];
        }
    };
}
