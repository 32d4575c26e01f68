/*
 * Describes one ticket line for a seating area: the area id and name, a ticket type name and code,
 * the price of that type and a quantity, each mapped to a JSON key through Gson. The class stores
 * these as given, with no checks, and computes nothing. Any total of price times quantity is left
 * to callers.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TicketFilm implements Serializable {

    @SerializedName("area_id")
    @Expose
    private int area_id;
    @SerializedName("area_name")
    @Expose
    private String area_name;
    @SerializedName("type_name")
    @Expose
    private String type_name;
    @SerializedName("type_code")
    @Expose
    private String type_code;
    /**
     * Price of one ticket of this type, as an int. A caller that multiplies it by quantity in int
     * arithmetic gets a wrapped result once the product passes Integer.MAX_VALUE.
     */
    @SerializedName("type_price")
    @Expose
    private int type_price;
    @SerializedName("quantity")
    @Expose
    private int quantity;


    /**
     * Leaves the strings null and the ints 0 until setters or Gson fill them.
     */
    public TicketFilm() {
    }

    public TicketFilm(int area_id, String area_name, String type_name, String type_code, int type_price, int quantity) {
        this.area_id = area_id;
        this.area_name = area_name;
        this.type_name = type_name;
        this.type_code = type_code;
        this.type_price = type_price;
        this.quantity = quantity;
    }

    public int getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getType_code() {
        return type_code;
    }

    public String getType_name() {
        return type_name;
    }

    public int getType_price() {
        return type_price;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setType_price(int type_price) {
        this.type_price = type_price;
    }
}
