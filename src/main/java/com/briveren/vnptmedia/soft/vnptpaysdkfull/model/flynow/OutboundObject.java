/*
 * Holds one itinerary option: identifiers, an ordered list of flight segments, price totals, a
 * travel-time string and a nested price breakdown. The full constructor sets everything except
 * priceNotFee, which stays 0 until setPriceNotFee is called. The no-argument constructor leaves
 * every long at 0 and every reference null. Getters return the stored list and nested object
 * themselves, so changes made through them show up in this instance. Serializing an instance
 * writes each SegmentsObject and the PriceDetailSearchFlyObject with it, so the List instance
 * passed in must itself be serializable for writing to succeed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;
import java.util.List;

public class OutboundObject implements Serializable {
    private long UId;
    private long Id;
    private long GroupCode;
    private List<SegmentsObject> Segments;
    private long TotalPrice;
    private long TotalDiscount;
    private String TotalTime;
    private long priceNotFee;
    private PriceDetailSearchFlyObject PriceDetail;

    /**
     * Stores the segments list by reference without copying, so later edits to the caller's list
     * are visible here; priceNotFee has no parameter and keeps its default of 0.
     */
    public OutboundObject(long UId, long id, long groupCode, List<SegmentsObject> segments, long totalPrice, long totalDiscount, String totalTime, PriceDetailSearchFlyObject priceDetail) {
        this.UId = UId;
        this.Id = id;
        this.GroupCode = groupCode;
        this.Segments = segments;
        this.TotalPrice = totalPrice;
        this.TotalDiscount = totalDiscount;
        this.TotalTime = totalTime;
        this.PriceDetail = priceDetail;
    }

    public OutboundObject() {
    }

    public long getGroupCode() {
        return GroupCode;
    }

    public long getId() {
        return Id;
    }

    public PriceDetailSearchFlyObject getPriceDetail() {
        return PriceDetail;
    }

    public long getPriceNotFee() {
        return priceNotFee;
    }

    public List<SegmentsObject> getSegments() {
        return Segments;
    }

    public long getTotalDiscount() {
        return TotalDiscount;
    }

    public long getTotalPrice() {
        return TotalPrice;
    }

    public String getTotalTime() {
        return TotalTime;
    }

    public long getUId() {
        return UId;
    }

    public void setGroupCode(long groupCode) {
        GroupCode = groupCode;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setPriceDetail(PriceDetailSearchFlyObject priceDetail) {
        PriceDetail = priceDetail;
    }

    public void setPriceNotFee(long priceNotFee) {
        this.priceNotFee = priceNotFee;
    }

    public void setSegments(List<SegmentsObject> segments) {
        Segments = segments;
    }

    public void setTotalDiscount(long totalDiscount) {
        TotalDiscount = totalDiscount;
    }

    public void setTotalPrice(long totalPrice) {
        TotalPrice = totalPrice;
    }

    public void setTotalTime(String totalTime) {
        TotalTime = totalTime;
    }

    public void setUId(long UId) {
        this.UId = UId;
    }

    @Override
    public String toString() {
        // priceNotFee is not part of this string; Segments and PriceDetail are rendered through
        // their own toString, and a null reference prints as null.
        return "OutboundObject{" +
                "UId=" + UId +
                ", Id=" + Id +
                ", GroupCode=" + GroupCode +
                ", Segments=" + Segments +
                ", TotalPrice=" + TotalPrice +
                ", TotalDiscount=" + TotalDiscount +
                ", TotalTime=" + TotalTime +
                ", PriceDetail=" + PriceDetail +
                '}';
    }
}
