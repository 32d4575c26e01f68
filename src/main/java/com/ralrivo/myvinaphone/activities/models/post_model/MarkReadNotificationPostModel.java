/*
 * Request body pairing a session string with a list of ids sent as a JSON array under
 * draft_id_list. The list is kept by reference, so later edits to it show up in the serialized
 * output.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class MarkReadNotificationPostModel extends BaseModel {
    @SerializedName("draft_id_list")
    @Expose
    private ArrayList<String> draftIdList;
    @SerializedName("session")
    @Expose
    private String sessionId;

    public void setDraftIdList(ArrayList<String> draftIdList) {
        this.draftIdList = draftIdList;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
