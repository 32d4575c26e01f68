/*
 * Wraps the array of films that Gson reads from the result key, with one getter and one setter
 * over it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetListFilmResult implements Serializable {
    /**
     * result starts null and stays null when the key is absent, so check for null before
     * iterating. An empty JSON array gives an empty list instead.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<Film> result = null;

    public GetListFilmResult() {
    }

    public GetListFilmResult(ArrayList<Film> result) {
        this.result = result;
    }

    /**
     * Returns the stored list itself, so edits through it change this result.
     */
    public ArrayList<Film> getResult() {
        return result;
    }

    public void setResult(ArrayList<Film> result) {
        this.result = result;
    }
}
