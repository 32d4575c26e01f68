/*
 * Gson-mapped set of five strings: session, pointer, min size, os and version, each filled through
 * its setter after default construction.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class GetRecentNotificationPostModel extends BaseModel {
    /**
     * The field is spelled sessiodId, and so are its accessors, yet it is written under the key
     * session.
     */
    @Expose
    @SerializedName("session")
    private String sessiodId;
    /**
     * pointer is sent as text; this class does not interpret or advance it.
     */
    @Expose
    @SerializedName("pointer")
    private String pointer;
    /**
     * minSize is written under min_size and stays a String, so a number must be converted to text
     * before setMinSize.
     */
    @Expose
    @SerializedName("min_size")
    private String minSize;
    /**
     * os and version are written under keys identical to their field names.
     */
    @Expose
    @SerializedName("os")
    private String os;
    @Expose
    @SerializedName("version")
    private String version;

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPointer() {
        return pointer;
    }

    public void setPointer(String pointer) {
        this.pointer = pointer;
    }

    public String getMinSize() {
        return minSize;
    }

    public void setMinSize(String minSize) {
        this.minSize = minSize;
    }

    public String getSessiodId() {
        return sessiodId;
    }

    public void setSessiodId(String sessiodId) {
        this.sessiodId = sessiodId;
    }
}
