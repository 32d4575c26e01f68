/*
 * Holds one mapping config entry of a TempBankObject: int ids and status, a string data value and
 * an array of Input values.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean.Input;

import java.io.Serializable;

public class ListBankMappingConfig implements Serializable {
    /**
     * The int fields read as 0 when never set, so 0 cannot be told apart from an explicit zero.
     */
    private int bankId;
    private int configId;
    /**
     * The field is named inputs but its accessors are getInput and setInput, so bean-based mapping
     * sees a property called input. The array is stored and returned by reference.
     */
    private Input[] inputs;
    private String data;
    private int status;
    private int id;

    /********************************* GETTER *********************************/
    public int getBankId() {
        return bankId;
    }
    public int getConfigId() {
        return configId;
    }
    public String getData() {
        return data;
    }
    public int getId() {
        return id;
    }
    public Input[] getInput() {
        return inputs;
    }
    public int getStatus() {
        return status;
    }

    /********************************* SETTER *********************************/
    public void setBankId(int bankId) {
        this.bankId = bankId;
    }
    public void setConfigId(int configId) {
        this.configId = configId;
    }
    public void setData(String data) {
        this.data = data;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setInput(Input[] inputs) {
        this.inputs = inputs;
    }
    public void setStatus(int status) {
        this.status = status;
    }
}
