/*
 * Holds a reply with a message and a list of countries; each entry carries only a country string
 * from the country key.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class CountryModel extends BaseModel {
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no result key, and empty for an empty JSON array.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<CountryItem> result;

    public String getMessage() {
        return message;
    }

    public ArrayList<CountryItem> getResult() {
        return result;
    }

    public static class CountryItem extends BaseModel {
        @SerializedName("country")
        @Expose
        private String country;

        public String getCountry() {
            return country;
        }
    }
}
