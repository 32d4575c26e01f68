/*
 * Parses a reply whose "result" key holds an array of items, each pairing a street_id string with
 * a street_name string.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class DuongPhoDangKy extends BaseModel {
    /**
     * Null when the reply has no "result" key, and an empty list when it sends an empty array.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<DuongPhoDangKyItem> result;

    public ArrayList<DuongPhoDangKyItem> getResult() {
        return result;
    }

    /**
     * Gson also accepts a JSON number for these String fields and keeps its text.
     */
    public static class DuongPhoDangKyItem extends BaseModel {
        @SerializedName("street_id")
        @Expose
        private String streetId;
        @SerializedName("street_name")
        @Expose
        private String streetName;

        public String getStreetId() {
            return streetId;
        }

        public String getStreetName() {
            return streetName;
        }
    }
}
