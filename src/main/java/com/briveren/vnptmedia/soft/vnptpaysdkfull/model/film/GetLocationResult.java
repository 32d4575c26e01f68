/*
 * Holds the location list that Gson reads from the JSON key "result", with only the default
 * constructor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetLocationResult implements Serializable {
    /**
     * Null until set or filled, and null when "result" is absent from the reply.
     */
    @SerializedName("result")
    private ArrayList<FilmLocation> filmLocations;

    public ArrayList<FilmLocation> getFilmLocations() {
        return filmLocations;
    }

    public void setFilmLocations(ArrayList<FilmLocation> filmLocations) {
        this.filmLocations = filmLocations;
    }
}
