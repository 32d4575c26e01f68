/*
 * Holds a reply made of an error code and a list of entries. Each entry is a creation time and a
 * message, kept as the raw strings from JSON.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class CCOSModel extends BaseModel {
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    /**
     * The Java name differs from the JSON key. Gson matches on "result", so renaming this field
     * changes nothing on the wire.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<CCOSResultModel> resultModels;

    public String getErrorCode() {
        return errorCode;
    }

    public ArrayList<CCOSResultModel> getResultModels() {
        return resultModels;
    }

    public static class CCOSResultModel extends BaseModel {
        @SerializedName("create_at")
        @Expose
        private String createAt;
        @SerializedName("message")
        @Expose
        private String message;

        public String getCreateAt() {
            return createAt;
        }

        public String getMessage() {
            return message;
        }
    }
}
