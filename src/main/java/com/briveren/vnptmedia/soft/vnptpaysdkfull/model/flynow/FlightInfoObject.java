/*
 * Holds one flight's display and booking data: departure and return city names, dates, airline,
 * flight number, airport code and name, an int type and a ticket class. The no-argument
 * constructor leaves every string field empty except ticketClass, which starts null, and leaves
 * type at 0. The ten-argument constructor takes all ten values in declaration order. ticketClass
 * carries @JsonIgnore, so Jackson is told to leave it out of JSON, and toString leaves it out as
 * well.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;

public class FlightInfoObject implements Serializable {
    /**
     * With these empty-string defaults, a field that was never set reads as an empty string rather
     * than null; a null appears only if one is passed in.
     */
    private String DepartureCityName = "";
    private String ReturnCityName = "";
    private String DateDeparture = "";
    private String DateReturn = "";
    private String Airline = "";
    private String FlightNo = "";
    private String AirportCode = "";
    private String AirportName = "";
    /**
     * This int defaults to 0 until the constructor or setType sets it.
     */
    private int type;
    @JsonIgnore
    private String ticketClass;

    public FlightInfoObject() {
    }

    /**
     * Assigns each argument as given, so passing null for a string replaces its empty default with
     * null.
     */
    public FlightInfoObject(String departureCityName, String returnCityName, String dateDeparture, String dateReturn, String airline, String flightNo, String airportCode, String airportName, int type, String ticketClass) {
        DepartureCityName = departureCityName;
        ReturnCityName = returnCityName;
        DateDeparture = dateDeparture;
        DateReturn = dateReturn;
        Airline = airline;
        FlightNo = flightNo;
        AirportCode = airportCode;
        AirportName = airportName;
        this.type = type;
        this.ticketClass = ticketClass;
    }

    public String getAirline() {
        return Airline;
    }

    public String getAirportCode() {
        return AirportCode;
    }

    public String getAirportName() {
        return AirportName;
    }

    public String getDateDeparture() {
        return DateDeparture;
    }

    public String getDateReturn() {
        return DateReturn;
    }

    public String getDepartureCityName() {
        return DepartureCityName;
    }

    public String getFlightNo() {
        return FlightNo;
    }

    public String getReturnCityName() {
        return ReturnCityName;
    }

    public String getTicketClass() {
        return ticketClass;
    }

    public int getType() {
        return type;
    }

    public void setAirline(String airline) {
        Airline = airline;
    }

    public void setAirportCode(String airportCode) {
        AirportCode = airportCode;
    }

    public void setAirportName(String airportName) {
        AirportName = airportName;
    }

    public void setDateDeparture(String dateDeparture) {
        DateDeparture = dateDeparture;
    }

    public void setDateReturn(String dateReturn) {
        DateReturn = dateReturn;
    }

    public void setDepartureCityName(String departureCityName) {
        DepartureCityName = departureCityName;
    }

    public void setFlightNo(String flightNo) {
        FlightNo = flightNo;
    }

    public void setReturnCityName(String returnCityName) {
        ReturnCityName = returnCityName;
    }

    public void setTicketClass(String ticketClass) {
        this.ticketClass = ticketClass;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Quotes each string, so an empty field prints as '' and a null one as 'null'; type is
        // printed unquoted.
        return "FlightInfoObject{" +
                "DepartureCityName='" + DepartureCityName + '\'' +
                ", ReturnCityName='" + ReturnCityName + '\'' +
                ", DateDeparture='" + DateDeparture + '\'' +
                ", DateReturn='" + DateReturn + '\'' +
                ", Airline='" + Airline + '\'' +
                ", FlightNo='" + FlightNo + '\'' +
                ", AirportCode='" + AirportCode + '\'' +
                ", AirportName='" + AirportName + '\'' +
                ", type=" + type +
                '}';
    }
}
