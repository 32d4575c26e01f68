/*
 * Carries one district record: a numeric id, code, name, the id of its city and a url id, all
 * plain fields with get/set pairs and no mapping annotations.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class DistrictObject implements Serializable {

    /**
     * Fields use snake_case names and so do the accessors (getCity_id, getUrl_id), so field-based
     * and getter-based mappers both see the keys city_id and url_id.
     */
    private String city_id;

    private String code;

    /**
     * Primitive long, so an absent id reads as 0, not null.
     */
    private long id;

    private String name;

    private String url_id;

    public DistrictObject() {
    }

    public DistrictObject(long id, String code, String name, String city_id, String url_id) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.city_id = city_id;
        this.url_id = url_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCode() {
        return code;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl_id() {
        return url_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl_id(String url_id) {
        this.url_id = url_id;
    }

    @Override
    public String toString() {
        return "CityObject{" +
                "id=" + id +
                ", code=" + code +
                ", name=" + name +
                ", url_id=" + url_id +
                '}';
    }
}
