/*
 * Holds one baggage option for the return leg with the same six strings as the depart version:
 * airline code, code, currency, name, price and value. It is filled either through the setters
 * after the empty constructor or all at once by the six-argument constructor, and nothing is
 * converted.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class BaggageReturnObject implements Serializable {
    private String AirlineCode;
    private String Code;
    private String Currency;
    private String Name;
    /**
     * Like the depart version, Price is text, so arithmetic or number ordering needs a parse
     * first; compared as strings, "1000" comes before "900".
     */
    private String Price;
    private String Value;

    /**
     * Leaves all six fields null until the setters run.
     */
    public BaggageReturnObject() {
    }

    /**
     * Copies each argument into its field unchanged; null and blank values are accepted.
     */
    public BaggageReturnObject(String airlineCode, String code, String currency, String name, String price, String value) {
        AirlineCode = airlineCode;
        Code = code;
        Currency = currency;
        Name = name;
        Price = price;
        Value = value;
    }

    public String getAirlineCode() {
        return AirlineCode;
    }

    public String getCode() {
        return Code;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getName() {
        return Name;
    }

    public String getPrice() {
        return Price;
    }

    public String getValue() {
        return Value;
    }

    public void setAirlineCode(String airlineCode) {
        AirlineCode = airlineCode;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setValue(String value) {
        Value = value;
    }
}
