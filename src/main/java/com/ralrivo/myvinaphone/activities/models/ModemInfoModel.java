/*
 * Maps modem details as three strings: an adsl name, an IP address and a model name.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ModemInfoModel extends BaseModel {
    @SerializedName("adsl_name")
    @Expose
    private String adslName;
    /**
     * The address is stored as received text; nothing here checks its format.
     */
    @SerializedName("ip_address")
    @Expose
    private String ipAddress;
    @SerializedName("model_name")
    @Expose
    private String modelName;

    public String getAdslName() {
        return adslName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getModelName() {
        return modelName;
    }
}
