/*
 * Holds a reply with a status code and a result object whose only field is an active flag.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class DangKyHuyIRRXModel extends BaseModel {
    @SerializedName("result")
    @Expose
    private DangKyHuyIRRXResult result;
    @SerializedName("status_code")
    @Expose
    private String statusCode;

    public DangKyHuyIRRXResult getResult() {
        return result;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public static class DangKyHuyIRRXResult extends BaseModel {
        /**
         * A primitive boolean: when result has no active key, Gson leaves it false, so an absent
         * flag reads the same as inactive.
         */
        @SerializedName("active")
        @Expose
        private boolean active;

        public boolean isActive() {
            return active;
        }
    }
}
