/*
 * Holds a single string status and, as the only model in this package that does not implement
 * Serializable, cannot go where a Serializable is required.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

public class ResultConfigBank {
    String status;

    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
}
