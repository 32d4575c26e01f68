/*
 * Holds an airline configuration reply: a list of VietnamAirlineArea entries, an error code and
 * description, a refresh token string and an integer version. Every field is read and written
 * through plain getters and setters with no validation.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;
import java.util.ArrayList;

public class VietNamAirlineConfig implements Serializable {
    /**
     * Null until setDepart is called; the list is kept by reference, so later changes to it show
     * through getDepart.
     */
    private ArrayList<VietnamAirlineArea> depart;
    private String errorCode;
    private String errorDescription;
    private String tokenRefresh;
    /**
     * Reads as 0 when never set.
     */
    private int version;

    public ArrayList<VietnamAirlineArea> getDepart() {
        return depart;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public int getVersion() {
        return version;
    }

    public void setDepart(ArrayList<VietnamAirlineArea> depart) {
        this.depart = depart;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
