/*
 * Holds fifteen text values about one bus booking: the operator, places, time, route, ticket and
 * seat codes, bus type, ticket count, customer contact details and amount. An instance is filled
 * either all at once through the full constructor or field by field through setters, and read back
 * through matching getters. Nothing is parsed or checked, so every value, numbers included, stays
 * exactly as the caller supplied it. Because it is Serializable, Java serialization writes the
 * object as a whole, which needs every field to be serializable too; all are Strings, so that
 * holds.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class BookingBusSuccess implements Serializable {
    private String busCompanyName;
    private String departurePlace;
    private String arrivalPlace;
    private String time;
    private String routeName;
    private String busTicketCode;
    private String seatCode;
    private String startPlace;
    private String endPlace;
    private String busType;
    private String numberTicket;
    private String customerName;
    private String phoneNumber;
    private String email;
    private String amount;

    /**
     * Leaves every field null, so a caller building the object piecewise must set each value it
     * later reads, because a getter returns null for anything unset.
     */
    public BookingBusSuccess() {
    }

    /**
     * Takes all fifteen values as Strings in declaration order, so swapping two arguments, for
     * example departurePlace and arrivalPlace, still compiles and silently stores each value in
     * the other's field.
     */
    public BookingBusSuccess(String busCompanyName, String departurePlace, String arrivalPlace,
                             String time, String routeName, String busTicketCode, String seatCode,
                             String startPlace, String endPlace, String busType, String numberTicket,
                             String customerName, String phoneNumber, String email, String amount) {
        this.busCompanyName = busCompanyName;
        this.departurePlace = departurePlace;
        this.arrivalPlace = arrivalPlace;
        this.time = time;
        this.routeName = routeName;
        this.busTicketCode = busTicketCode;
        this.seatCode = seatCode;
        this.startPlace = startPlace;
        this.endPlace = endPlace;
        this.busType = busType;
        this.numberTicket = numberTicket;
        this.customerName = customerName;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.amount = amount;
    }

    /**
     * The amount comes back as stored text, so a value such as "150000" must be parsed by the
     * caller before any arithmetic; no numeric form is kept.
     */
    public String getAmount() {
        return amount;
    }

    public String getArrivalPlace() {
        return arrivalPlace;
    }

    public String getBusCompanyName() {
        return busCompanyName;
    }


    public String getBusTicketCode() {
        return busTicketCode;
    }

    public String getBusType() {
        return busType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDeparturePlace() {
        return departurePlace;
    }

    public String getEmail() {
        return email;
    }

    public String getEndPlace() {
        return endPlace;
    }

    /**
     * The ticket count is text as well, and no conversion happens here, so an unset count reads as
     * null rather than zero.
     */
    public String getNumberTicket() {
        return numberTicket;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getSeatCode() {
        return seatCode;
    }

    public String getStartPlace() {
        return startPlace;
    }

    /**
     * Time is kept unparsed, so its format is whatever the supplier used, and nothing here orders
     * or validates it.
     */
    public String getTime() {
        return time;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setArrivalPlace(String arrivalPlace) {
        this.arrivalPlace = arrivalPlace;
    }

    public void setBusCompanyName(String busCompanyName) {
        this.busCompanyName = busCompanyName;
    }


    public void setBusTicketCode(String busTicketCode) {
        this.busTicketCode = busTicketCode;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDeparturePlace(String departurePlace) {
        this.departurePlace = departurePlace;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndPlace(String endPlace) {
        this.endPlace = endPlace;
    }

    public void setNumberTicket(String numberTicket) {
        this.numberTicket = numberTicket;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
