/*
 * Groups request bodies for store lookups: one by position with a radius, one by province id, and
 * one with no fields of its own. Values are fixed through constructors and serialized under the
 * annotated keys. Coordinates and radius are strings here, unlike the double coordinates in
 * StoreAddressBean, so callers convert them when building a request.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class StoreParamRequest extends BaseModel {

    public static class GetStoreByLatLng extends BaseModel {
        @SerializedName("session")
        @Expose
        private String session;
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        @SerializedName("radius")
        @Expose
        private String radius;

        /**
         * Order is session, latitude, longitude, radius, all String, so swapping latitude and
         * longitude still compiles. String.valueOf(21.0285) would pass as "21.0285".
         */
        public GetStoreByLatLng(String session, String latitude, String longitude, String radius) {
            this.session = session;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
        }
    }

    public static class GetStoreByProvinceId extends BaseModel {
        @SerializedName("session")
        @Expose
        private String session;
        @SerializedName("province_id")
        @Expose
        private String provinceId;

        /**
         * Takes session before provinceId; both are String, so a swapped call compiles and sends
         * each value under the other key.
         */
        public GetStoreByProvinceId(String session, String provinceId) {
            this.session = session;
            this.provinceId = provinceId;
        }
    }

    /**
     * Declares no fields of its own, unlike the two lookup bodies above.
     */
    public static class StoreGetAllProvince extends BaseModel {
    }
}
