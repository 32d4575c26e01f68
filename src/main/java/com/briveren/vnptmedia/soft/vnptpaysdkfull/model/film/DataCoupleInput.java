/*
 * Describes one seat position: a seat code plus area id, area index, row index and column index,
 * each mapped to a snake_case JSON key. It shares its four position fields with DataMovieInput,
 * which carries an int price where this type carries seat_code.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataCoupleInput implements Serializable {
    @SerializedName("seat_code")
    @Expose
    private String seat_code;
    /**
     * The position fields are primitive ints, so any of them missing from JSON reads as 0, and 0
     * is indistinguishable from an index that is really 0.
     */
    @SerializedName("area_id")
    @Expose
    private int area_id;
    @SerializedName("area_index")
    @Expose
    private int area_index;
    @SerializedName("row_index")
    @Expose
    private int row_index;
    @SerializedName("col_index")
    @Expose
    private int col_index;

    public DataCoupleInput() {
    }

    /**
     * The seat code comes first, then four ints in field order. Swapping two of the ints, for
     * example row_index and col_index, compiles but puts the seat at the wrong position.
     */
    public DataCoupleInput(String seat_code, int area_id, int area_index, int row_index, int col_index) {
        this.seat_code = seat_code;
        this.area_id = area_id;
        this.area_index = area_index;
        this.row_index = row_index;
        this.col_index = col_index;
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

    public int getRow_index() {
        return row_index;
    }

    public String getSeat_code() {
        return seat_code;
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

    public void setRow_index(int row_index) {
        this.row_index = row_index;
    }

    public void setSeat_code(String seat_code) {
        this.seat_code = seat_code;
    }
}
