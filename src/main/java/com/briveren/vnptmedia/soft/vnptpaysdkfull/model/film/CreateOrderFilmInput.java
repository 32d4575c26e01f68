/*
 * Holds the customer, screening and seat-booking details of one film order, as a Gson-mapped
 * object that is sent nested inside CreateOrderFilmRequest under the createOrderInput key. Each
 * field carries a snake_case @SerializedName equal to its own Java name, so renaming a field alone
 * leaves the JSON key unchanged. Values come either all at once through the ten-argument
 * constructor or one at a time through the setters. Nothing is validated or derived: each getter
 * returns exactly what was last stored.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateOrderFilmInput implements Serializable {
    @SerializedName("customer_name")
    @Expose
    private String customer_name;
    @SerializedName("customer_email")
    @Expose
    private String customer_email;
    @SerializedName("customer_phone")
    @Expose
    private String customer_phone;
    /**
     * session_id is a primitive int, so an input built with the no-argument constructor and never
     * given a session still writes 0 for this key rather than omitting it.
     */
    @SerializedName("session_id")
    @Expose
    private int session_id;
    /**
     * session_time is kept as plain text; whatever format the caller supplies is sent unchanged.
     */
    @SerializedName("session_time")
    @Expose
    private String session_time;
    @SerializedName("room_name")
    @Expose
    private String room_name;
    @SerializedName("film_name")
    @Expose
    private String film_name;
    @SerializedName("cinema_name")
    @Expose
    private String cinema_name;
    @SerializedName("cinema_address")
    @Expose
    private String cinema_address;
    /**
     * Java serialization of this input also writes the nested BookingFilmData, so that type must
     * itself be Serializable or writing fails with NotSerializableException.
     */
    @SerializedName("booking_data")
    @Expose
    private BookingFilmData booking_data;

    /**
     * Leaves every String and booking_data null and session_id 0. Gson can use this constructor
     * when reading the type from JSON.
     */
    public CreateOrderFilmInput() {
    }

    /**
     * The ten arguments follow the field order. Several String parameters sit side by side, so
     * swapping two of them, for example room_name and film_name, still compiles but sends each
     * value under the other's key.
     */
    public CreateOrderFilmInput(String customer_name, String customer_email, String customer_phone, int session_id, String session_time, String room_name, String film_name, String cinema_name, String cinema_address, BookingFilmData booking_data) {
        this.customer_name = customer_name;
        this.customer_email = customer_email;
        this.customer_phone = customer_phone;
        this.session_id = session_id;
        this.session_time = session_time;
        this.room_name = room_name;
        this.film_name = film_name;
        this.cinema_name = cinema_name;
        this.cinema_address = cinema_address;
        this.booking_data = booking_data;
    }

    /**
     * Returns the stored BookingFilmData reference itself, so changes made through it show up in
     * this input.
     */
    public BookingFilmData getBooking_data() {
        return booking_data;
    }

    public String getCinema_address() {
        return cinema_address;
    }

    public String getCinema_name() {
        return cinema_name;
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

    public String getFilm_name() {
        return film_name;
    }

    public String getRoom_name() {
        return room_name;
    }

    public int getSession_id() {
        return session_id;
    }

    public String getSession_time() {
        return session_time;
    }

    public void setBooking_data(BookingFilmData booking_data) {
        this.booking_data = booking_data;
    }

    public void setCinema_address(String cinema_address) {
        this.cinema_address = cinema_address;
    }

    public void setCinema_name(String cinema_name) {
        this.cinema_name = cinema_name;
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

    public void setFilm_name(String film_name) {
        this.film_name = film_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public void setSession_id(int session_id) {
        this.session_id = session_id;
    }

    public void setSession_time(String session_time) {
        this.session_time = session_time;
    }

}
