/*
 * Holds one province entry with its id, name, service provider code and province code, filled by
 * Gson from keys that match the public field names.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EVNProvince implements Serializable {
    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("cProvinceName")
    public String cProvinceName;

    @Expose
    @SerializedName("serviceProviderCode")
    public String serviceProviderCode;

    @Expose
    @SerializedName("provinceCode")
    public String provinceCode;
}
