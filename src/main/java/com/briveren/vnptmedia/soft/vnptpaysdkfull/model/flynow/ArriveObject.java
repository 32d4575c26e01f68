/*
 * Holds the airport, city and country codes and names of a point as six strings with plain getters
 * and setters. Unlike ArrivalObject it has no toString, so printing it shows only the default
 * class-name-and-hash text.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

/**
 * Has only the implicit no-argument constructor, so every field starts null until its setter is
 * called.
 */
public class ArriveObject implements Serializable {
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
}
