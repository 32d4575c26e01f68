/*
 * Request body holding a single banner type string, which Gson writes under the key banner_type.
 */
package com.ralrivo.myvinaphone.activities.models.game_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerGameReqModel {
    @Expose @SerializedName("banner_type")
    private String banner_type;

    public String getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }

    /**
     * This is the only constructor, so the banner type is set when the request is created.
     */
    public BannerGameReqModel(String banner_type) {
        this.banner_type = banner_type;
    }
}
