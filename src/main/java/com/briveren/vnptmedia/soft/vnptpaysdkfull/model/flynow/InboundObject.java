/*
 * Describes one return-leg flight option: ids, a group code, its list of segments, the total
 * price, discount and time, and a price breakdown, plus a price-without-fee figure. Values are
 * stored and returned unchanged; nothing here derives one price from another.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;
import java.util.List;

public class InboundObject implements Serializable {
    /**
     * The eight-argument constructor does not set this field, so it stays 0 unless setPriceNotFee
     * is called.
     */
    private long priceNotFee;

    private long UId;
    private long Id;
    private long GroupCode;

    /**
     * The list is stored by reference: the constructor and the setter keep the caller's list and
     * the getter hands back that same object, so a change made through either side is seen by
     * both. A null list stays null.
     */
    private List<SegmentsObject> Segments;
    private long TotalPrice;
    private long TotalDiscount;
    private String TotalTime;
    private PriceDetailSearchFlyObject PriceDetail;

    public InboundObject() {
    }

    /**
     * Takes UId before id and groupCode; several of these are long values, so swapped arguments
     * compile without error.
     */
    public InboundObject(long UId, long id, long groupCode, List<SegmentsObject> segments, long totalPrice, long totalDiscount, String totalTime, PriceDetailSearchFlyObject priceDetail) {
        this.UId = UId;
        Id = id;
        GroupCode = groupCode;
        Segments = segments;
        TotalPrice = totalPrice;
        TotalDiscount = totalDiscount;
        TotalTime = totalTime;
        PriceDetail = priceDetail;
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
}
