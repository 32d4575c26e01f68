/*
 * Extends BaseModel with one Gson-mapped string, banner_type, which is null whenever the reply
 * lacks that key.
 */
package com.ralrivo.myvinaphone.activities.models.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class BannerModel extends BaseModel {
    @SerializedName("banner_type")
    @Expose
    private String bannerType;

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }
}
