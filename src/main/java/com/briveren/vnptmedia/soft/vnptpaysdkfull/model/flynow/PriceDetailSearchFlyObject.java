/*
 * Carries a price breakdown for a ticket class, split into base price, fee, airport fee and
 * service fee for each of three passenger kinds (Adult, Child, Inf), plus discount, total tax and
 * total price. Amounts are doubles here, unlike the long amounts in PricesObject, so fractional
 * values survive but sums may show floating-point rounding. Nothing in the class relates the
 * totals to the parts: TotalPrice and TotalTaxPrice hold whatever was set and are never
 * recomputed. The 17-argument constructor fills every field positionally.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class PriceDetailSearchFlyObject implements Serializable {
    private long Id;
    private String TicketClass;
    private double BasePriceAdult;
    private double BasePriceChild;
    private double BasePriceInf;
    private double FeeAdult;
    private double FeeChild;
    private double FeeInf;
    private double AirportFeeAdult;
    private double AirportFeeChild;
    private double AirportFeeInf;
    private double ServiceFeeAdult;
    private double ServiceFeeChild;
    private double ServiceFeeInf;
    /**
     * Stored as given with no sign convention applied, so whether and how it reduces a total is
     * decided by the callers that read it.
     */
    private double Discount;
    private double TotalTaxPrice;
    private double TotalPrice;

    /**
     * Arguments run in the same order as the fields; since fifteen consecutive parameters share
     * type double, swapping two adjacent ones compiles without complaint and silently puts an
     * amount in the wrong field, e.g. feeAdult landing in basePriceChild.
     */
    public PriceDetailSearchFlyObject(long id, String ticketClass, double basePriceAdult, double basePriceChild, double basePriceInf, double feeAdult, double feeChild, double feeInf, double airportFeeAdult, double airportFeeChild, double airportFeeInf, double serviceFeeAdult, double serviceFeeChild, double serviceFeeInf, double discount, double totalTaxPrice, double totalPrice) {
        this.Id = id;
        this.TicketClass = ticketClass;
        this.BasePriceAdult = basePriceAdult;
        this.BasePriceChild = basePriceChild;
        this.BasePriceInf = basePriceInf;
        this.FeeAdult = feeAdult;
        this.FeeChild = feeChild;
        this.FeeInf = feeInf;
        this.AirportFeeAdult = airportFeeAdult;
        this.AirportFeeChild = airportFeeChild;
        this.AirportFeeInf = airportFeeInf;
        this.ServiceFeeAdult = serviceFeeAdult;
        this.ServiceFeeChild = serviceFeeChild;
        this.ServiceFeeInf = serviceFeeInf;
        this.Discount = discount;
        this.TotalTaxPrice = totalTaxPrice;
        this.TotalPrice = totalPrice;
    }

    /**
     * Used when fields are filled afterwards through setters; every double starts at 0.0 and
     * TicketClass at null, so an unset component reads as zero rather than as missing.
     */
    public PriceDetailSearchFlyObject() {
    }

    public double getAirportFeeAdult() {
        return AirportFeeAdult;
    }

    public double getAirportFeeChild() {
        return AirportFeeChild;
    }

    public double getAirportFeeInf() {
        return AirportFeeInf;
    }

    public double getBasePriceAdult() {
        return BasePriceAdult;
    }

    public double getBasePriceChild() {
        return BasePriceChild;
    }

    public double getBasePriceInf() {
        return BasePriceInf;
    }

    public double getDiscount() {
        return Discount;
    }

    public double getFeeAdult() {
        return FeeAdult;
    }

    public double getFeeChild() {
        return FeeChild;
    }

    public double getFeeInf() {
        return FeeInf;
    }

    public long getId() {
        return Id;
    }

    public double getServiceFeeAdult() {
        return ServiceFeeAdult;
    }

    public double getServiceFeeChild() {
        return ServiceFeeChild;
    }

    public double getServiceFeeInf() {
        return ServiceFeeInf;
    }

    public String getTicketClass() {
        return TicketClass;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public double getTotalTaxPrice() {
        return TotalTaxPrice;
    }

    public void setAirportFeeAdult(double airportFeeAdult) {
        AirportFeeAdult = airportFeeAdult;
    }

    public void setAirportFeeChild(double airportFeeChild) {
        AirportFeeChild = airportFeeChild;
    }

    public void setAirportFeeInf(double airportFeeInf) {
        AirportFeeInf = airportFeeInf;
    }

    public void setBasePriceAdult(double basePriceAdult) {
        BasePriceAdult = basePriceAdult;
    }

    public void setBasePriceChild(double basePriceChild) {
        BasePriceChild = basePriceChild;
    }

    public void setBasePriceInf(double basePriceInf) {
        BasePriceInf = basePriceInf;
    }

    public void setDiscount(double discount) {
        Discount = discount;
    }

    public void setFeeAdult(double feeAdult) {
        FeeAdult = feeAdult;
    }

    public void setFeeChild(double feeChild) {
        FeeChild = feeChild;
    }

    public void setFeeInf(double feeInf) {
        FeeInf = feeInf;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setServiceFeeAdult(double serviceFeeAdult) {
        ServiceFeeAdult = serviceFeeAdult;
    }

    public void setServiceFeeChild(double serviceFeeChild) {
        ServiceFeeChild = serviceFeeChild;
    }

    public void setServiceFeeInf(double serviceFeeInf) {
        ServiceFeeInf = serviceFeeInf;
    }

    public void setTicketClass(String ticketClass) {
        TicketClass = ticketClass;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }

    public void setTotalTaxPrice(double totalTaxPrice) {
        TotalTaxPrice = totalTaxPrice;
    }

    @Override
    public String toString() {
        // Labels the output PriceDetail and prints only TicketClass, Id and TotalPrice; the
        // per-passenger components and the discount do not appear, so logs of this object cannot
        // show how the total was built.
        return "PriceDetail{" +
                "TicketClass=" + TicketClass +
                ", Id=" + Id +
                ", TotalPrice=" + TotalPrice +
                ", TotalPrice=" + TotalPrice +
                '}';
    }
}
