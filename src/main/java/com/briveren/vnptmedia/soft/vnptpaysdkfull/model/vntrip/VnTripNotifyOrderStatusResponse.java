/*
 * Holds the reply to an order-status notification: seven string fields, each bound to a JSON key
 * by SerializedName and marked Expose. Gson therefore fills all seven even when it is restricted
 * to annotated fields, and a field whose key is missing from the JSON stays null. The class
 * implements Serializable, so a filled instance can also be handed on through Java object
 * serialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VnTripNotifyOrderStatusResponse implements Serializable {
    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    @Expose
    @SerializedName("errorDescription")
    private String errorDescription;
    /**
     * The spelling errorCodeParner must match the incoming key exactly. This class and
     * VnTripGetUrlRedirectResponse use the same four error keys plus secureCode, so code that
     * reads errors can handle both classes the same way.
     */
    @Expose
    @SerializedName("errorCodeParner")
    private String errorCodeParner;
    @Expose
    @SerializedName("errorDescriptionParner")
    private String errorDescriptionParner;
    @Expose
    @SerializedName("secureCode")
    private String secureCode;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("vpTransId")
    private String vpTransId;

    public VnTripNotifyOrderStatusResponse() {
    }

    /**
     * Parameters follow the field order. They are all String, so an argument in the wrong position
     * compiles without error and fills the wrong key.
     */
    public VnTripNotifyOrderStatusResponse(String errorCode, String errorDescription, String errorCodeParner, String errorDescriptionParner, String secureCode, String status, String vpTransId) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorCodeParner = errorCodeParner;
        this.errorDescriptionParner = errorDescriptionParner;
        this.secureCode = secureCode;
        this.status = status;
        this.vpTransId = vpTransId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorCodeParner() {
        return errorCodeParner;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorDescriptionParner() {
        return errorDescriptionParner;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getStatus() {
        return status;
    }

    public String getVpTransId() {
        return vpTransId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorCodeParner(String errorCodeParner) {
        this.errorCodeParner = errorCodeParner;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setErrorDescriptionParner(String errorDescriptionParner) {
        this.errorDescriptionParner = errorDescriptionParner;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVpTransId(String vpTransId) {
        this.vpTransId = vpTransId;
    }
}
