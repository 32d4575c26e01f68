/*
 * Maps a JSON reply that lists service entries. It holds an error code, a message and a list of
 * GiaiTriDataItemModel items. Each item gives a service id, an image value and a base URL as
 * Strings, exactly as Gson reads them from their keys.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class GiaiTriDataModel extends BaseModel {

    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private ArrayList<GiaiTriDataItemModel> result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public ArrayList<GiaiTriDataItemModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<GiaiTriDataItemModel> result) {
        this.result = result;
    }

    /**
     * Implements Serializable, but as a non-static inner class it keeps an implicit reference to
     * its enclosing GiaiTriDataModel. Java serialization of an item therefore also writes that
     * enclosing object.
     */
    public class GiaiTriDataItemModel extends BaseModel implements Serializable {

        @SerializedName("service_id")
        @Expose
        private String serviceId;
        @SerializedName("service_img")
        @Expose
        private String serviceImg;
        @SerializedName("service_base_url")
        @Expose
        private String serviceBaseUrl;

        /**
         * The only constructor needs all three values and an enclosing instance, for example
         * model.new GiaiTriDataItemModel(id, img, url).
         */
        public GiaiTriDataItemModel(String serviceId, String serviceImg, String serviceBaseUrl) {
            this.serviceId = serviceId;
            this.serviceImg = serviceImg;
            this.serviceBaseUrl = serviceBaseUrl;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceImg() {
            return serviceImg;
        }

        public void setServiceImg(String serviceImg) {
            this.serviceImg = serviceImg;
        }

        public String getServiceBaseUrl() {
            return serviceBaseUrl;
        }

        public void setServiceBaseUrl(String serviceBaseUrl) {
            this.serviceBaseUrl = serviceBaseUrl;
        }

    }


}
