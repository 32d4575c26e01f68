/*
 * Describes one area with a code, numeric id, name, status and a list of VietnamAirlineLocation
 * entries; VietNamAirlineConfig keeps a list of these. It is a plain Serializable bean whose
 * getters and setters pass values through with no validation.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;
import java.util.ArrayList;

public class VietnamAirlineArea implements Serializable {

    private String code_area;
    private int id_area;
    /**
     * Kept by reference and null until setLocation runs, while the int fields id_area and
     * status_area read as 0 until set.
     */
    private ArrayList<VietnamAirlineLocation> location;
    private String name_area;
    private int status_area;

    public String getCode_area() {
        return code_area;
    }

    public int getId_area() {
        return id_area;
    }

    public ArrayList<VietnamAirlineLocation> getLocation() {
        return location;
    }

    public String getName_area() {
        return name_area;
    }

    public int getStatus_area() {
        return status_area;
    }

    public void setCode_area(String code_area) {
        this.code_area = code_area;
    }

    public void setId_area(int id_area) {
        this.id_area = id_area;
    }

    public void setLocation(ArrayList<VietnamAirlineLocation> location) {
        this.location = location;
    }

    public void setName_area(String name_area) {
        this.name_area = name_area;
    }

    public void setStatus_area(int status_area) {
        this.status_area = status_area;
    }
}
