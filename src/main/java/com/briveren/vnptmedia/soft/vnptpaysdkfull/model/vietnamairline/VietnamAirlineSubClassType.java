/*
 * Describes one sub-class item with a code, description, numeric id, name and status;
 * VietnamAirlineClassType holds a list of these. It is a plain Serializable bean whose getters and
 * setters pass values through unchanged, and its String fields start null and its int fields start
 * at 0 until set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

public class VietnamAirlineSubClassType implements Serializable {
    private String code_item;
    private String description_item;
    private int id_item;
    private String name_item;
    private int status_item;

    public String getCode_item() {
        return code_item;
    }

    public String getDescription_item() {
        return description_item;
    }

    public int getId_item() {
        return id_item;
    }

    public String getName_item() {
        return name_item;
    }

    public int getStatus_item() {
        return status_item;
    }

    public void setCode_item(String code_item) {
        this.code_item = code_item;
    }

    public void setDescription_item(String description_item) {
        this.description_item = description_item;
    }

    public void setId_item(int id_item) {
        this.id_item = id_item;
    }

    public void setName_item(String name_item) {
        this.name_item = name_item;
    }

    public void setStatus_item(int status_item) {
        this.status_item = status_item;
    }
}
