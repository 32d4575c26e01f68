/*
 * Holds an airline name, a date string and a price for one entry of a per-day price list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class ListPriceDayOutboundObject implements Serializable {
    private String AirlineName;
    private String Date;
    /**
     * This is a boxed Float, so it can be null: getPrice returns null when it was never set, and
     * unboxing that into a float throws NullPointerException.
     */
    private Float Price;

    public String getAirlineName() {
        return AirlineName;
    }

    public String getDate() {
        return Date;
    }

    public Float getPrice() {
        return Price;
    }

    public void setAirlineName(String airlineName) {
        AirlineName = airlineName;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setPrice(Float price) {
        Price = price;
    }

    @Override
    public String toString() {
        // Prints the ListPriceDayOutboundObject label for subclass instances too, and prints null
        // fields as null.
        return "ListPriceDayOutboundObject{" +
                "AirlineName=" + AirlineName +
                ", Date=" + Date +
                ", Price=" + Price +
                '}';
    }
}
