/*
 * Holds one departure place as six strings: airport code and name, city code and name, and country
 * code and name, each read and set through plain accessors. Every field starts null, since no
 * constructor or initializer fills them. The object is Serializable, and all its fields are
 * Strings.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class DepartureObject implements Serializable {
    private String AirportCode;
    private String AirportName;
    private String CityCode;
    private String CityName;
    private String CountryCode;
    private String CountryName;

    public String getAirportCode() {
        return AirportCode;
    }

    public String getAirportName() {
        return AirportName;
    }

    public String getCityCode() {
        return CityCode;
    }

    public String getCityName() {
        return CityName;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setAirportCode(String airportCode) {
        AirportCode = airportCode;
    }

    public void setAirportName(String airportName) {
        AirportName = airportName;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    /**
     * Prints values without quotes, so a null field shows as the text null and an empty one shows
     * nothing after the equals sign.
     */
    @Override
    public String toString() {
        return "DepartureObject{" +
                "AirportCode=" + AirportCode +
                ", AirportName=" + AirportName +
                ", CityCode=" + CityCode +
                ", CityName=" + CityName +
                ", CountryCode=" + CountryCode +
                ", CountryName=" + CountryName +
                '}';
    }
}
