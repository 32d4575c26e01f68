/*
 * Wraps the result of a flight search: a list of DataSearchFlightObject entries plus an error
 * flag, error code and error message. Data starts as an empty ArrayList, so a fresh instance can
 * be iterated without a null check, though setData(null) removes that guarantee.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchFlyNowResponse implements Serializable {
    private List<DataSearchFlightObject> Data = new ArrayList<>();
    private boolean IsError;
    private String ErrorCode;
    private String Error;

    public List<DataSearchFlightObject> getData() {
        return Data;
    }

    public String getError() {
        return Error;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public boolean isIsError() {
        return IsError;
    }

    public void setData(List<DataSearchFlightObject> data) {
        Data = data;
    }

    public void setError(String error) {
        Error = error;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public void setIsError(boolean isError) {
        IsError = isError;
    }

    @Override
    public String toString() {
        // Renders Data through the list's own toString, which in turn calls toString on each
        // element.
        return "SearchFlyNowResponse{" +
                "Data=" + Data +
                ", IsError=" + IsError +
                ", ErrorCode=" + ErrorCode +
                ", Error=" + Error +
                '}';
    }
}
