/*
 * Carries the metadata attached to a customer record: a date stamp taken when the object is
 * created, plus front and rear hash strings. toJSON writes date and hash_front every time, mapping
 * null to JSON null. It adds hash_rear only when SdkUtils.isEmpty reports it as non-empty.
 */
package com.telviren.idg.sdk.model;

import app.idg.state.SdkUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.json.JSONObject;

public class ExtraInfoObject {
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("hash_front")
    @Expose
    public String hash_front;
    @SerializedName("hash_rear")
    @Expose
    public String hash_rear;

    public String getHash_front() {
        return hash_front;
    }

    public String getHash_rear() {
        return hash_rear;
    }

    /**
     * The date is stamped via SdkUtils.formatDate at creation time. If Gson builds the object
     * through this constructor, a "date" value in the JSON then overwrites the stamp.
     */
    public ExtraInfoObject() {
        date = SdkUtils.formatDate(new Date());
    }

    public void setHash_front(String hash_front) {
        this.hash_front = hash_front;
    }

    public void setHash_rear(String hash_rear) {
        this.hash_rear = hash_rear;
    }

    public JSONObject toJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date", this.date == null ? JSONObject.NULL : this.date);
            jsonObject.put("hash_front", this.hash_front == null ? JSONObject.NULL : this.hash_front);
            // An empty hash_rear, as judged by SdkUtils.isEmpty, leaves the key out entirely,
            // whereas a null hash_front still appears as null.
            if(!SdkUtils.isEmpty(hash_rear)){
                jsonObject.put("hash_rear", this.hash_rear == null ? JSONObject.NULL : this.hash_rear);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
