/*
 * Collects the customer and seat details for a reservation as plain Strings: trip code, seats,
 * contact fields, coupon, and optional pickup, transfer and drop-off values. It has no serializer
 * annotations, so a JSON library maps it by its field or accessor names, which already use the
 * underscore form such as trip_code. An instance is built with one of the constructors, completed
 * with setters, and can then be held by a ReserveRequest as its input.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class ReserveInput implements Serializable{
    
    /**
     * Leaves every field null, which lets frameworks that construct through a no-argument
     * constructor, such as Jackson, create the object and then fill it through setters.
     */
    public ReserveInput() {
        
    }
    
    /**
     * Sets the six basic fields; pickup, pickup_id, arrive_drop_off and the four transfer fields
     * stay null until set.
     */
    public ReserveInput(String trip_code, String seats, String customer_phone, String customer_name, String customer_email, String coupon) {
        this.trip_code = trip_code;
        this.seats = seats;
        this.customer_phone = customer_phone;
        this.customer_name = customer_name;
        this.customer_email = customer_email;
        this.coupon = coupon;
    }
    
    /**
     * Extends the six-argument form with pickup, pickup_id and arrive_drop_off, in that order
     * after coupon. Since every parameter is a String, swapping two arguments still compiles, so
     * keep call sites in this order. No constructor sets transfer, transfer_id, arrive_transfer or
     * arrive_transfer_id; those fields can only be filled through their setters.
     */
    public ReserveInput(String trip_code, String seats, String customer_phone, String customer_name, String customer_email, String coupon, String pickup, String pickup_id, String arrive_drop_off) {
        this.trip_code = trip_code;
        this.seats = seats;
        this.customer_phone = customer_phone;
        this.customer_name = customer_name;
        this.customer_email = customer_email;
        this.coupon = coupon;
        this.pickup = pickup;
        this.pickup_id = pickup_id;
        this.arrive_drop_off = arrive_drop_off;
    }
    private String trip_code;

    

    /**
     * The seat selection is passed as a single String; this class does no parsing or format check
     * on it.
     */
    private String seats;

    private String customer_phone;

    private String customer_name;

    private String customer_email;

    private String coupon;

    private String pickup;

    private String pickup_id;

    private String transfer;

    private String transfer_id;

    private String arrive_drop_off;

    private String arrive_transfer;

    private String arrive_transfer_id;

    public String getArrive_drop_off() {
        return arrive_drop_off;
    }

    public String getArrive_transfer() {
        return arrive_transfer;
    }

    public String getArrive_transfer_id() {
        return arrive_transfer_id;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public String getPickup() {
        return pickup;
    }

    public String getPickup_id() {
        return pickup_id;
    }

    public String getSeats() {
        return seats;
    }

    public String getTransfer() {
        return transfer;
    }

    public String getTransfer_id() {
        return transfer_id;
    }

    public String getTrip_code() {
        return trip_code;
    }

    public void setArrive_drop_off(String arrive_drop_off) {
        this.arrive_drop_off = arrive_drop_off;
    }

    public void setArrive_transfer(String arrive_transfer) {
        this.arrive_transfer = arrive_transfer;
    }

    public void setArrive_transfer_id(String arrive_transfer_id) {
        this.arrive_transfer_id = arrive_transfer_id;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setCustomer_email(String customer_email) {
        this.customer_email = customer_email;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }

    public void setPickup_id(String pickup_id) {
        this.pickup_id = pickup_id;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

    public void setTransfer_id(String transfer_id) {
        this.transfer_id = transfer_id;
    }

    public void setTrip_code(String trip_code) {
        this.trip_code = trip_code;
    }
}
