/*
 * Holds one fare option within a segment: ticket class plus base price, fee, airport fee and
 * service fee for adults, children and infants, then discount, total tax and total. The component
 * layout matches PriceDetailSearchFlyObject, but amounts are longs, so only whole numbers are kept
 * and a fractional part cannot be represented. Only the implicit no-argument constructor exists,
 * so instances start with every amount 0 and TicketClass null and are filled field by field
 * through setters. No method combines the components.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class PricesObject implements Serializable {
    private long Id;
    private String TicketClass;
    private long BasePriceAdult;
    private long BasePriceChild;
    private long BasePriceInf;
    private long FeeAdult;
    private long FeeChild;
    private long FeeInf;
    private long AirportFeeAdult;
    private long AirportFeeChild;
    private long AirportFeeInf;
    private long ServiceFeeAdult;
    private long ServiceFeeChild;
    private long ServiceFeeInf;
    /**
     * Stored as a plain long with no sign rule; a value of 0 looks the same whether the discount
     * was set to zero or never set.
     */
    private long Discount;
    private long TotalTaxPrice;
    /**
     * Set independently of the components: base 1000 plus fee 200 with TotalPrice 1500 is stored
     * exactly as given, since no code here checks or derives one from the others.
     */
    private long TotalPrice;

    public long getAirportFeeAdult() {
        return AirportFeeAdult;
    }

    public long getAirportFeeChild() {
        return AirportFeeChild;
    }

    public long getAirportFeeInf() {
        return AirportFeeInf;
    }

    public long getBasePriceAdult() {
        return BasePriceAdult;
    }

    public long getBasePriceChild() {
        return BasePriceChild;
    }

    public long getBasePriceInf() {
        return BasePriceInf;
    }

    public long getDiscount() {
        return Discount;
    }

    public long getFeeAdult() {
        return FeeAdult;
    }

    public long getFeeChild() {
        return FeeChild;
    }

    public long getFeeInf() {
        return FeeInf;
    }

    public long getId() {
        return Id;
    }

    public long getServiceFeeAdult() {
        return ServiceFeeAdult;
    }

    public long getServiceFeeChild() {
        return ServiceFeeChild;
    }

    public long getServiceFeeInf() {
        return ServiceFeeInf;
    }

    public String getTicketClass() {
        return TicketClass;
    }

    public long getTotalPrice() {
        return TotalPrice;
    }

    public long getTotalTaxPrice() {
        return TotalTaxPrice;
    }

    public void setAirportFeeAdult(long airportFeeAdult) {
        AirportFeeAdult = airportFeeAdult;
    }

    public void setAirportFeeChild(long airportFeeChild) {
        AirportFeeChild = airportFeeChild;
    }

    public void setAirportFeeInf(long airportFeeInf) {
        AirportFeeInf = airportFeeInf;
    }

    public void setBasePriceAdult(long basePriceAdult) {
        BasePriceAdult = basePriceAdult;
    }

    public void setBasePriceChild(long basePriceChild) {
        BasePriceChild = basePriceChild;
    }

    public void setBasePriceInf(long basePriceInf) {
        BasePriceInf = basePriceInf;
    }

    public void setDiscount(long discount) {
        Discount = discount;
    }

    public void setFeeAdult(long feeAdult) {
        FeeAdult = feeAdult;
    }

    public void setFeeChild(long feeChild) {
        FeeChild = feeChild;
    }

    public void setFeeInf(long feeInf) {
        FeeInf = feeInf;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setServiceFeeAdult(long serviceFeeAdult) {
        ServiceFeeAdult = serviceFeeAdult;
    }

    public void setServiceFeeChild(long serviceFeeChild) {
        ServiceFeeChild = serviceFeeChild;
    }

    public void setServiceFeeInf(long serviceFeeInf) {
        ServiceFeeInf = serviceFeeInf;
    }

    public void setTicketClass(String ticketClass) {
        TicketClass = ticketClass;
    }

    public void setTotalPrice(long totalPrice) {
        TotalPrice = totalPrice;
    }

    public void setTotalTaxPrice(long totalTaxPrice) {
        TotalTaxPrice = totalTaxPrice;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order and wraps TicketClass in single quotes, so an
        // empty string shows as '' while null shows as 'null'.
        return "PricesObject{" +
                "Id=" + Id +
                ", TicketClass='" + TicketClass + '\'' +
                ", BasePriceAdult=" + BasePriceAdult +
                ", BasePriceChild=" + BasePriceChild +
                ", BasePriceInf=" + BasePriceInf +
                ", FeeAdult=" + FeeAdult +
                ", FeeChild=" + FeeChild +
                ", FeeInf=" + FeeInf +
                ", AirportFeeAdult=" + AirportFeeAdult +
                ", AirportFeeChild=" + AirportFeeChild +
                ", AirportFeeInf=" + AirportFeeInf +
                ", ServiceFeeAdult=" + ServiceFeeAdult +
                ", ServiceFeeChild=" + ServiceFeeChild +
                ", ServiceFeeInf=" + ServiceFeeInf +
                ", Discount=" + Discount +
                ", TotalTaxPrice=" + TotalTaxPrice +
                ", TotalPrice=" + TotalPrice +
                '}';
    }
}
