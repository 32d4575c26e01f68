/*
 * Holds one baggage option as six strings: airline code, code, currency, name, price and value. It
 * can be built empty and filled through setters, or filled at once by the six-argument
 * constructor. Nothing is parsed, so Price and Value stay text.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class BaggageDepartObject implements Serializable {
    private String AirlineCode;
    private String Code;
    private String Currency;
    private String Name;
    /**
     * Price is text, so a caller that needs to add or compare prices must parse it first. Text
     * order differs from number order, for example "1000" sorts before "900".
     */
    private String Price;
    private String Value;

    /**
     * Leaves all six fields null.
     */
    public BaggageDepartObject() {
    }

    /**
     * Stores the arguments in the order given, with no checks, so a null or blank argument is kept
     * as it is.
     */
    public BaggageDepartObject(String airlineCode, String code, String currency, String name, String price, String value) {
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
