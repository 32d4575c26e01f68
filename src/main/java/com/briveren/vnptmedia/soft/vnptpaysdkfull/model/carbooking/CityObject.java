/*
 * Serializable city record: a long id plus code, name and url_id Strings, stored and returned
 * unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

/**
 * A city or state of the bus-booking partner; the fields keep the partner's snake_case keys.
 */
public class CityObject implements Serializable {
    private long id;
    private String code;
    private String name;
    /**
     * The accessors keep the underscore (getUrl_id), so bean-style tools see the property as
     * url_id.
     */
    private String url_id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl_id() {
        return url_id;
    }

    public void setUrl_id(String url_id) {
        this.url_id = url_id;
    }

}
