/*
 * Holds the airport, city and country codes and names of an arrival point as six plain strings,
 * each with a getter and a setter. A toString prints all six fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class ArrivalObject implements Serializable {
    /**
     * Field names start upper case, and the setters assign them without this. That works because
     * each parameter name starts lower case and so does not hide the field.
     */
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
     * Builds the text by string concatenation, which prints null for any unset field. An object
     * with only CityName set to X yields ArrivalObject{AirportCode=null, AirportName=null,
     * CityCode=null, CityName=X, CountryCode=null, CountryName=null}.
     */
    @Override
    public String toString() {
        return "ArrivalObject{" +
                "AirportCode=" + AirportCode +
                ", AirportName=" + AirportName +
                ", CityCode=" + CityCode +
                ", CityName=" + CityName +
                ", CountryCode=" + CountryCode +
                ", CountryName=" + CountryName +
                '}';
    }
}
