/*
 * Decoded pay-bill response with the same top-level keys as ThanhToanViPha01Model. Here, though,
 * data maps to a nested object holding otp_id and transaction_id. Only getters exist, so all
 * values come from deserialization.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ThanhToanViPha01PayBillModel extends BaseModel {
    /**
     * The Java name dataModel differs from the key data. If the JSON holds data as a string rather
     * than an object, Gson fails to decode the whole response.
     */
    @SerializedName("data")
    @Expose
    private ThanhToanViPha01PayBillData dataModel;
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("error_description")
    @Expose
    private String errorDescription;
    @SerializedName("mer_chant_or_ider")
    @Expose
    private String merChantOrIder;
    @SerializedName("response_code")
    @Expose
    private String responseCode;
    @SerializedName("token_refresh")
    @Expose
    private String tokenRefresh;

    public ThanhToanViPha01PayBillData getDataModel() {
        return dataModel;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getMerChantOrIder() {
        return merChantOrIder;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    /**
     * Both ids stay strings and are null when data or either key is absent, so check
     * getDataModel() for null first.
     */
    public static class ThanhToanViPha01PayBillData extends BaseModel {
        @SerializedName("otp_id")
        @Expose
        private String otpId;
        @SerializedName("transaction_id")
        @Expose
        private String transactionId;

        public String getOtpId() {
            return otpId;
        }

        public String getTransactionId() {
            return transactionId;
        }
    }
}
