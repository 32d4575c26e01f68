/*
 * Carries one chart entry with a title, a float price and an int count, set through the
 * constructor or read from JSON keys.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class HistoryAllChartData extends BaseModel {
    /**
     * Primitive field, so it can never be null, and a zero count cannot be told apart from a
     * missing one after parsing.
     */
    @SerializedName("number")
    @Expose
    private int number;
    @SerializedName("price")
    @Expose
    private float price;
    @SerializedName("title")
    @Expose
    private String title;

    public HistoryAllChartData(String title, float price, int number) {
        this.title = title;
        this.price = price;
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public float getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
