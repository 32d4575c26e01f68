/*
 * Holds one seat's area, position and price, which Gson maps to and from the JSON keys area_id,
 * area_index, col_index, price and row_index. @Expose only matters when Gson is built to skip
 * unannotated fields. The class is a plain bean with no checks, so any int, including zero or a
 * negative value, is stored as given.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeatFilmData implements Serializable {

    @SerializedName("area_id")
    @Expose
    private int area_id;
    @SerializedName("area_index")
    @Expose
    private int area_index;
    @SerializedName("col_index")
    @Expose
    private int col_index;
    @SerializedName("price")
    @Expose
    private int price;
    @SerializedName("row_index")
    @Expose
    private int row_index;

    public SeatFilmData() {
    }

    /**
     * Sets only the price; the area and position fields keep the int default 0 until their setters
     * run.
     */
    public SeatFilmData(int price) {
        this.price = price;
    }

    public int getArea_id() {
        return area_id;
    }

    public int getArea_index() {
        return area_index;
    }

    public int getCol_index() {
        return col_index;
    }

    public int getPrice() {
        return price;
    }

    public int getRow_index() {
        return row_index;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setArea_index(int area_index) {
        this.area_index = area_index;
    }

    public void setCol_index(int col_index) {
        this.col_index = col_index;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRow_index(int row_index) {
        this.row_index = row_index;
    }
}
