/*
 * Holds note, obj_id, object_type, rate and session strings for a Gson request body, and each
 * setter only assigns its value.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class RatingPostModel extends BaseModel {
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("obj_id")
    @Expose
    private String objId;
    @SerializedName("object_type")
    @Expose
    private String objectType;
    /**
     * rate is kept as a String, so no numeric bound is checked; a value such as "5" or "abc" is
     * written unchanged as a JSON string.
     */
    @SerializedName("rate")
    @Expose
    private String rate;
    @SerializedName("session")
    @Expose
    private String session;

    public void setNote(String note) {
        this.note = note;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
