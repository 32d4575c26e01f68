/*
 * Holds the reply to a relief request, which Jackson 1.x reads from upper-case keys: the response
 * code, description, secure code, the request and response transaction ids and the transaction
 * timestamp. All values are Strings. No constructor is declared, so the default no-argument one
 * serves Jackson. Keys absent from the message leave their fields null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ReliefResponse implements Serializable {

    @JsonProperty("RESPONSE_CODE")
    private String responseCode;
    @JsonProperty("DESCRIPTION")
    private String description;
    @JsonProperty("SECURE_CODE")
    private String secureCode;
    @JsonProperty("TRANS_REQUEST_ID")
    private String transRequestId;
    @JsonProperty("TRANS_RESPONSE_ID")
    private String transResponseId;
    /**
     * The timestamp is kept as the text received; no date parsing happens here.
     */
    @JsonProperty("TRANS_DATE_TIME")
    private String transDateTime;

    public String getDescription() {
        return description;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTransDateTime() {
        return transDateTime;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTransDateTime(String transDateTime) {
        this.transDateTime = transDateTime;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }
}
