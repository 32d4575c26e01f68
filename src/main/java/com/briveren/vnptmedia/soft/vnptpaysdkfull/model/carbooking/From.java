/*
 * Mutable Serializable bean with an int id, a name, an address and two CityObject values, read and
 * written only through getters and setters. It has the same field set as To, so both can be filled
 * the same way.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class From implements Serializable {
    /**
     * An int, so an unset id reads 0, not null.
     */
    private int id;
    private String name;
    private String address;
    /**
     * Java serialization of a From also writes city and state. CityObject must be Serializable as
     * well, or writing fails with NotSerializableException.
     */
    private CityObject city;
    private CityObject state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public CityObject getCity() {
        return city;
    }

    public void setCity(CityObject city) {
        this.city = city;
    }

    public CityObject getState() {
        return state;
    }

    public void setState(CityObject state) {
        this.state = state;
    }

}
