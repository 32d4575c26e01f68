/*
 * Describes one class of service with a code, description, numeric id, name and status, plus a
 * list of VietnamAirlineSubClassType items nested beneath it. It is a plain Serializable bean
 * whose getters and setters store and return fields as they are, with no checks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;
import java.util.ArrayList;

public class VietnamAirlineClassType implements Serializable {
    /**
     * Holds the list of sub-class items rather than a single code; it is null until setClass_type
     * runs, and the list is kept by reference.
     */
    private ArrayList<VietnamAirlineSubClassType> class_type;
    private String code_class;
    private String description_class;
    private int id_class;
    private String name_class;
    /**
     * Like id_class, an int that reads as 0 when never set.
     */
    private int status_class;

    public ArrayList<VietnamAirlineSubClassType> getClass_type() {
        return class_type;
    }

    public String getCode_class() {
        return code_class;
    }

    public String getDescription_class() {
        return description_class;
    }

    public int getId_class() {
        return id_class;
    }

    public String getName_class() {
        return name_class;
    }

    public int getStatus_class() {
        return status_class;
    }

    public void setClass_type(ArrayList<VietnamAirlineSubClassType> class_type) {
        this.class_type = class_type;
    }

    public void setCode_class(String code_class) {
        this.code_class = code_class;
    }

    public void setDescription_class(String description_class) {
        this.description_class = description_class;
    }

    public void setId_class(int id_class) {
        this.id_class = id_class;
    }

    public void setName_class(String name_class) {
        this.name_class = name_class;
    }

    public void setStatus_class(int status_class) {
        this.status_class = status_class;
    }
}
