/*
 * Serializable reply pairing an error code and description with a list of Bank entries.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListBank implements Serializable {
    private String errorCode;
    private String errorDescription;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList; it stays
     * null until set and is returned by reference.
     */
    private ArrayList<Bank> listBank;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public ArrayList<Bank> getListBank() {
        return listBank;
    }

    public void setListBank(ArrayList<Bank> listBank) {
        this.listBank = listBank;
    }

}
