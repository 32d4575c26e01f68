/*
 * Holds the request fields for an SMS invite call, each tied by @SerializedName to a fixed JSON
 * key so that Gson can write the object as a request body. Callers fill it through the setters
 * before serialization. Nothing here checks that a field is set, and every value except the
 * recipient list is a plain string sent as given.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class InviteSMSPostModel extends BaseModel {
    @Expose
    @SerializedName("session")
    private String session;

    @Expose
    @SerializedName("msisdn")
    private String msisdn;

    /**
     * Serialized as a JSON array under the plural key to_msisdns. An empty list becomes [], while
     * a null list is left out under Gson's default of skipping nulls.
     */
    @Expose
    @SerializedName("to_msisdns")
    private ArrayList<String> toMsisdn;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("message_type")
    private String messageType;

    @Expose
    @SerializedName("msisdn_owner")
    private String msisdnOwner;

    /**
     * The old and new values go out under msisdn_old and msisdn_new, so renaming these Java fields
     * does not change the wire keys.
     */
    @Expose
    @SerializedName("msisdn_old")
    private String msisdnOld;

    @Expose
    @SerializedName("msisdn_new")
    private String msisdnNew;

    public String getMsisdnOld() {
        return msisdnOld;
    }

    public void setMsisdnOld(String msisdnOld) {
        this.msisdnOld = msisdnOld;
    }

    public String getMsisdnNew() {
        return msisdnNew;
    }

    public void setMsisdnNew(String msisdnNew) {
        this.msisdnNew = msisdnNew;
    }

    public String getMsisdnOwner() {
        return msisdnOwner;
    }

    public void setMsisdnOwner(String msisdnOwner) {
        this.msisdnOwner = msisdnOwner;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    /**
     * Returns the stored list itself, so numbers added to it after setToMsisdn show up in what is
     * later serialized.
     */
    public ArrayList<String> getToMsisdn() {
        return toMsisdn;
    }

    public void setToMsisdn(ArrayList<String> toMsisdn) {
        this.toMsisdn = toMsisdn;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}
