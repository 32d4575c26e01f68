/*
 * Holds one user identity attribute, which Moshi fills from JSON through the @Json names and which
 * Android passes between components as a Parcelable. Most metadata fields are typed Object, so
 * their JSON shape is not fixed here and callers must check types themselves. ableEdit carries no
 * @Json annotation, so Moshi maps it by its field name, and it also travels in the parcel.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * class involved in the model of user identity attributes
 */
public class VnptIdAttributes implements Parcelable {

    @Json(name = "level")
    private Object level;

    @Json(name = "src")
    private Object src;

    @Json(name = "validDate")
    private Object validDate;

    @Json(name = "expiredDate")
    private Object expiredDate;

    @Json(name = "name")
    private String name;

    @Json(name = "claim")
    private Object claim;

    @Json(name = "id")
    private Integer id;

    @Json(name = "label")
    private String label;

    @Json(name = "value")
    private String value;

    @Json(name = "loa")
    private Object loa;

    @Json(name = "visible")
    private String visible;

    @Json(name = "type")
    private Object type;

    private boolean ableEdit;

    public boolean isAbleEdit() {
        return ableEdit;
    }

    public void setAbleEdit(boolean ableEdit) {
        this.ableEdit = ableEdit;
    }

    public VnptIdAttributes() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: name, id, label, value,
     * visible, then ableEdit as a byte. Changing one side alone shifts every later read. level,
     * src, validDate, expiredDate, claim, loa and type are not in the parcel, so they are null in
     * the rebuilt copy.
     */
    protected VnptIdAttributes(Parcel in) {
        name = in.readString();
        // readValue and writeValue keep a null id as null, which readInt could not do; the Integer
        // class loader lets the value be restored.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        label = in.readString();
        value = in.readString();
        visible = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        ableEdit = in.readByte() != 0;
    }

    public void setLevel(Object level) {
        this.level = level;
    }

    public Object getLevel() {
        return level;
    }

    public void setSrc(Object src) {
        this.src = src;
    }

    public Object getSrc() {
        return src;
    }

    public void setValidDate(Object validDate) {
        this.validDate = validDate;
    }

    public Object getValidDate() {
        return validDate;
    }

    public void setExpiredDate(Object expiredDate) {
        this.expiredDate = expiredDate;
    }

    public Object getExpiredDate() {
        return expiredDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setClaim(Object claim) {
        this.claim = claim;
    }

    public Object getClaim() {
        return claim;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setLoa(Object loa) {
        this.loa = loa;
    }

    public Object getLoa() {
        return loa;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Shows ten of the twelve JSON-named fields, leaving out visible and type, and omits
        // ableEdit; a null field prints as 'null' inside the quotes.
        return "VnptIdAttributes{" +
                "level = '" + level + '\'' +
                ",src = '" + src + '\'' +
                ",validDate = '" + validDate + '\'' +
                ",expiredDate = '" + expiredDate + '\'' +
                ",name = '" + name + '\'' +
                ",claim = '" + claim + '\'' +
                ",id = '" + id + '\'' +
                ",label = '" + label + '\'' +
                ",value = '" + value + '\'' +
                ",loa = '" + loa + '\'' +
                "}";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays when this object is unparceled, for
     * example from an Intent extra.
     */
    public static final Creator<VnptIdAttributes> CREATOR = new Creator<VnptIdAttributes>() {
        @Override
        public VnptIdAttributes createFromParcel(Parcel in) {
            return new VnptIdAttributes(in);
        }

        @Override
        public VnptIdAttributes[] newArray(int size) {
            return new VnptIdAttributes[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeValue(id);
        dest.writeString(label);
        dest.writeString(value);
        dest.writeString(visible);
        dest.writeByte((byte) (isAbleEdit() ? 1 : 0));
    }
}
