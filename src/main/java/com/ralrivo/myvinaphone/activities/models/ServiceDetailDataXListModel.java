/*
 * Decoded response holding a message and a list of service entries. Each entry is a static nested
 * item with price, service_code and volume as strings. Only getters exist, so entries are
 * read-only after decoding.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class ServiceDetailDataXListModel extends BaseModel {
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null rather than empty when the result key is absent.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<ServiceDataXItemModel> result;

    public String getMessage() {
        return message;
    }

    public ArrayList<ServiceDataXItemModel> getResult() {
        return result;
    }

    public static class ServiceDataXItemModel extends BaseModel {
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("service_code")
        @Expose
        private String serviceCode;
        /**
         * Kept as a string; parse it before comparing or summing volumes.
         */
        @SerializedName("volume")
        @Expose
        private String volume;

        public String getPrice() {
            return price;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public String getVolume() {
            return volume;
        }
    }
}
