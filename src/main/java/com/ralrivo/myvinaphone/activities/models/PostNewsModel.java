/*
 * Request body for a paged news query, filled through its three setters and serialized under the
 * group_id, lang and page keys. If a setter is not called, the int fields stay 0 and lang stays
 * null.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class PostNewsModel extends BaseModel {
    @SerializedName("group_id")
    @Expose
    private int groupId;
    @SerializedName("lang")
    @Expose
    private String lang;
    @SerializedName("page")
    @Expose
    private int page;

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
