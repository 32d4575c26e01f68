/*
 * Names a news item and a language for a news detail request, serialized by Gson as news_id and
 * lang.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class NewsDetailPostModel extends BaseModel {
    /**
     * Kept as a string, so the id is sent exactly as given, for example "42" and not 42.
     */
    @Expose
    @SerializedName("news_id")
    private String newsId;

    @Expose
    @SerializedName("lang")
    private String lang;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
