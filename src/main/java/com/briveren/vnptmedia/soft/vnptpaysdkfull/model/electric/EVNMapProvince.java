/*
 * Maps a reply that carries an error code and description, a token refresh value and two
 * EVNParentProvince lists under the keys data and data_gk. Callers read the public fields
 * directly.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EVNMapProvince implements Serializable {

    /**
     * Despite its name, this field is filled from the JSON key "id".
     */
    @Expose
    @SerializedName("id")
    public String version;

    @Expose
    @SerializedName("errorCode")
    public String errorCode;

    @Expose
    @SerializedName("errorDescription")
    public String errorDescription;

    @Expose
    @SerializedName("tokenRefresh")
    public String tokenRefresh;

    @Expose
    @SerializedName("data")
    public List<EVNParentProvince> data;

    @Expose
    @SerializedName("data_gk")
    public List<EVNParentProvince> data_gk;
}
