/*
 * Wraps one reservation call. It holds the envelope values action, version, partnerId,
 * serviceCode, secureCode and transactionId, plus a ReserveInput for customer and seat data and a
 * TripInput describing the trip. Nothing is validated or copied, so the object keeps whatever
 * references the caller passes, including null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class ReserveRequest implements Serializable {

    public ReserveRequest() {
    }

    /**
     * Parameter order puts input and tripInput between secureCode and transactionId; the String
     * parameters can be swapped without a compile error, so check argument order at call sites.
     */
    public ReserveRequest(String action, String version, String partnerId, String serviceCode, String secureCode, ReserveInput input, TripInput tripInput, String transactionId) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.secureCode = secureCode;
        this.input = input;
        this.tripInput = tripInput;
        this.transactionId = transactionId;
    }
    
    
    private String action;

    private String version;

    private String partnerId;

    private String serviceCode;

    private String secureCode;

    /**
     * Stored by reference, so changing the ReserveInput after assignment changes what this request
     * carries. Java serialization of the request reaches this object, and ReserveInput and
     * TripInput both implement Serializable.
     */
    private ReserveInput input;

    private TripInput tripInput;
    
    private String transactionId;

    public String getAction() {
        return action;
    }

    public ReserveInput getInput() {
        return input;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public TripInput getTripInput() {
        return tripInput;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setInput(ReserveInput input) {
        this.input = input;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTripInput(TripInput tripInput) {
        this.tripInput = tripInput;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
