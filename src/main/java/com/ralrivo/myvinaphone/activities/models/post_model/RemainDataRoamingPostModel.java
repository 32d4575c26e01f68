/*
 * Request body sent as JSON: Gson writes each field under the key in its @SerializedName
 * annotation. The class has only setters, so callers fill it and hand it to the serializer; an
 * unset field stays null.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class RemainDataRoamingPostModel extends BaseModel {
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("package_code")
    @Expose
    private String packageCode;
    @SerializedName("session")
    @Expose
    private String session;

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
