/*
 * Holds one attribute entry that Moshi reads from or writes to JSON, with each field bound to the
 * key in its @Json annotation and exposed through plain getters and setters. toString lists every
 * field, each wrapped in single quotes.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import com.squareup.moshi.Json;

public class VnptIdAttrsItemDataInfo {
    @Json(name = "visible")
    private String visible;

    /**
     * Fields typed Object take whatever JSON value arrives; Moshi's default adapter turns it into
     * a String, Double, Boolean, List, Map or null, so callers must check the type before use.
     */
    @Json(name = "level")
    private Object level;

    @Json(name = "src")
    private Object src;

    @Json(name = "validDate")
    private Object validDate;

    @Json(name = "expiredDate")
    private Object expiredDate;

    @Json(name = "label")
    private String label;

    @Json(name = "type")
    private String type;

    @Json(name = "name")
    private String name;

    @Json(name = "claim")
    private Object claim;

    /**
     * Because id is an Object, a numeric id arrives as a Double: a JSON 12 prints as 12.0.
     */
    @Json(name = "id")
    private Object id;

    @Json(name = "value")
    private String value;

    /**
     * Primitive, so an absent key leaves it false, while a JSON null for this key cannot be stored
     * and makes Moshi fail.
     */
    @Json(name = "selected")
    private boolean selected;

    @Json(name = "loa")
    private Object loa;

    public void setVisible(String visible){
        this.visible = visible;
    }

    public String getVisible(){
        return visible;
    }

    public void setLevel(Object level){
        this.level = level;
    }

    public Object getLevel(){
        return level;
    }

    public void setSrc(Object src){
        this.src = src;
    }

    public Object getSrc(){
        return src;
    }

    public void setValidDate(Object validDate){
        this.validDate = validDate;
    }

    public Object getValidDate(){
        return validDate;
    }

    public void setExpiredDate(Object expiredDate){
        this.expiredDate = expiredDate;
    }

    public Object getExpiredDate(){
        return expiredDate;
    }

    public void setLabel(String label){
        this.label = label;
    }

    public String getLabel(){
        return label;
    }

    public void setType(String type){
        this.type = type;
    }

    public String getType(){
        return type;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public void setClaim(Object claim){
        this.claim = claim;
    }

    public Object getClaim(){
        return claim;
    }

    public void setId(Object id){
        this.id = id;
    }

    public Object getId(){
        return id;
    }

    public void setValue(String value){
        this.value = value;
    }

    public String getValue(){
        return value;
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

    public boolean isSelected(){
        return selected;
    }

    public void setLoa(Object loa){
        this.loa = loa;
    }

    public Object getLoa(){
        return loa;
    }

    /**
     * Every value, including the boolean, is printed in quotes, so an unset label shows as label =
     * 'null'.
     */
    @Override
    public String toString(){
        return
                "AttrsItem{" +
                        "visible = '" + visible + '\'' +
                        ",level = '" + level + '\'' +
                        ",src = '" + src + '\'' +
                        ",validDate = '" + validDate + '\'' +
                        ",expiredDate = '" + expiredDate + '\'' +
                        ",label = '" + label + '\'' +
                        ",type = '" + type + '\'' +
                        ",name = '" + name + '\'' +
                        ",claim = '" + claim + '\'' +
                        ",id = '" + id + '\'' +
                        ",value = '" + value + '\'' +
                        ",selected = '" + selected + '\'' +
                        ",loa = '" + loa + '\'' +
                        "}";
    }
}
