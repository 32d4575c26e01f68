/*
 * Describes one flight leg: airline code and name, flight number, departure and arrival times as
 * strings, DepartureObject and ArriveObject endpoints, status, layover, duration, ticket class and
 * a list of PricesObject fare options. Instances are filled entirely through setters, since only
 * the implicit no-argument constructor exists, and every field starts null. An OutboundObject
 * holds these in its Segments list and each segment holds its fares, so serializing an outbound
 * writes the segments and their prices along with it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;
import java.util.List;

public class SegmentsObject implements Serializable {
    private String Airline;
    private String AirlineName;
    private String FlightNo;
    private String DepartureTime;
    private String ArriveTime;
    private DepartureObject Departure;
    private ArriveObject Arrive;
    private String Status;
    /**
     * LayOver and Duration are free-form strings that nothing here parses, so any arithmetic on
     * times has to happen outside this class.
     */
    private String LayOver;
    private String Duration;
    private String TicketClass;
    private List<PricesObject> Prices;

    public String getAirline() {
        return Airline;
    }

    public String getAirlineName() {
        return AirlineName;
    }

    public ArriveObject getArrive() {
        return Arrive;
    }

    public String getArriveTime() {
        return ArriveTime;
    }

    public DepartureObject getDeparture() {
        return Departure;
    }

    public String getDepartureTime() {
        return DepartureTime;
    }

    public String getDuration() {
        return Duration;
    }

    public String getFlightNo() {
        return FlightNo;
    }

    public String getLayOver() {
        return LayOver;
    }

    /**
     * Returns the stored list itself, not a copy; the result is null when setPrices was never
     * called.
     */
    public List<PricesObject> getPrices() {
        return Prices;
    }

    public String getStatus() {
        return Status;
    }

    public String getTicketClass() {
        return TicketClass;
    }

    public void setAirline(String airline) {
        Airline = airline;
    }

    public void setAirlineName(String airlineName) {
        AirlineName = airlineName;
    }

    public void setArrive(ArriveObject arrive) {
        Arrive = arrive;
    }

    public void setArriveTime(String arriveTime) {
        ArriveTime = arriveTime;
    }

    public void setDeparture(DepartureObject departure) {
        Departure = departure;
    }

    public void setDepartureTime(String departureTime) {
        DepartureTime = departureTime;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public void setFlightNo(String flightNo) {
        FlightNo = flightNo;
    }

    public void setLayOver(String layOver) {
        LayOver = layOver;
    }

    public void setPrices(List<PricesObject> prices) {
        Prices = prices;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setTicketClass(String ticketClass) {
        TicketClass = ticketClass;
    }

    @Override
    public String toString() {
        // Prints every field; Departure, Arrive and Prices use their own toString, and Prices in
        // turn expands each PricesObject in full.
        return "SegmentsObject{" +
                "Airline=" + Airline +
                ", AirlineName=" + AirlineName +
                ", FlightNo=" + FlightNo +
                ", DepartureTime=" + DepartureTime +
                ", ArriveTime=" + ArriveTime +
                ", Departure=" + Departure +
                ", Arrive=" + Arrive +
                ", Status=" + Status +
                ", LayOver=" + LayOver +
                ", Duration=" + Duration +
                ", TicketClass=" + TicketClass +
                ", Prices=" + Prices +
                '}';
    }
}
