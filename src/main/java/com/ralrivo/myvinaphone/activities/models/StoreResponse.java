/*
 * Groups decoded store responses. The two lookup responses carry a result list of
 * StoreAddressBean, and the province response declares no fields. Each StoreAddressBean in these
 * lists arrives with a null marker, because that field is transient.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class StoreResponse extends BaseModel {

    public static class GetStoreByLatLngResponse extends BaseModel {
        /**
         * Null when the result key is absent, so check before iterating.
         */
        @SerializedName("result")
        @Expose
        private ArrayList<StoreAddressBean> result;

        public ArrayList<StoreAddressBean> getResult() {
            return result;
        }
    }

    public static class GetStoreByProvinceIdResponse extends BaseModel {
        @SerializedName("result")
        @Expose
        private ArrayList<StoreAddressBean> result;

        public ArrayList<StoreAddressBean> getResult() {
            return result;
        }
    }

    public static class StoreGetProvinceResponse extends BaseModel {
    }
}
