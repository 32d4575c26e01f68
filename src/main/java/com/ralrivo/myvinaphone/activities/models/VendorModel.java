/*
 * Maps a response whose result key holds an array of objects. Gson reads each object into a
 * VendorItem that carries a code string and a name string.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class VendorModel extends BaseModel {
    @SerializedName("result")
    @Expose
    private ArrayList<VendorItem> result;

    /**
     * Returns the list Gson built, or null when the response had no result key.
     */
    public ArrayList<VendorItem> getResult() {
        return result;
    }

    public static class VendorItem extends BaseModel {
        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("name")
        @Expose
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
