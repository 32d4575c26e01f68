/*
 * Maps a query response with an error code and three fixed imsi slots, each a string read from its
 * own key.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class MultiSimQueryResponseModel extends BaseModel {
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    /**
     * The slots are separate fields rather than a list, so a response with fewer values leaves the
     * unused ones null.
     */
    @SerializedName("imsi1")
    @Expose
    private String imsi1;
    @SerializedName("imsi2")
    @Expose
    private String imsi2;
    @SerializedName("imsi3")
    @Expose
    private String imsi3;

    public String getErrorCode() {
        return errorCode;
    }

    public String getImsi1() {
        return imsi1;
    }

    public String getImsi2() {
        return imsi2;
    }

    public String getImsi3() {
        return imsi3;
    }
}
