/*
 * Pairs an airline string with a whole-number price, set only through setters since just the
 * implicit no-argument constructor exists; toString prints the airline unquoted, followed by the
 * price.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class PriceDetailCreateOrderObject implements Serializable {
    private String airline;
    private long price;

    public String getAirline() {
        return airline;
    }

    public long getPrice() {
        return price;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "PriceDetailCreateOrderObject{" +
                "airline=" + airline +
                ", price=" + price +
                '}';
    }
}
