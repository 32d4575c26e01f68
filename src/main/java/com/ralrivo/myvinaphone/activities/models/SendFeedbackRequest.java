/*
 * Request body for a feedback submission: Gson writes content and contact_no under those JSON
 * keys.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class SendFeedbackRequest extends BaseModel {
    @Expose
    @SerializedName("content")
    private String content;

    /**
     * The snake_case name of the JSON key is kept in the field and in its getter and setter names.
     */
    @Expose
    @SerializedName("contact_no")
    private String contact_no;

    public SendFeedbackRequest(String name, String content, String contact_no) {
        this.content = content;
        this.contact_no = contact_no;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }
}
