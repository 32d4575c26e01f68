/*
 * Describes one location with a code, country, numeric id, name and status, and is the element
 * type of VietnamAirlineArea's location list. It is a plain Serializable bean: getters and setters
 * carry values through unchanged with no validation, the String fields start null and the int
 * fields start at 0.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

public class VietnamAirlineLocation implements Serializable {
    private String code_location;
    private String country_location;
    private int id_location;
    private String name_location;
    private int status_location;

    public String getCode_location() {
        return code_location;
    }

    public String getCountry_location() {
        return country_location;
    }

    public int getId_location() {
        return id_location;
    }

    public String getName_location() {
        return name_location;
    }

    public int getStatus_location() {
        return status_location;
    }

    public void setCode_location(String code_location) {
        this.code_location = code_location;
    }

    public void setCountry_location(String country_location) {
        this.country_location = country_location;
    }

    public void setId_location(int id_location) {
        this.id_location = id_location;
    }

    public void setName_location(String name_location) {
        this.name_location = name_location;
    }

    public void setStatus_location(int status_location) {
        this.status_location = status_location;
    }
}
