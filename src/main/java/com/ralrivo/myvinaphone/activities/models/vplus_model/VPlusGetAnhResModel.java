/*
 * Reads a response whose Data array lists image entries, each reduced to one URL string, in
 * addition to what VPlusCommonResModel declares.
 */
package com.ralrivo.myvinaphone.activities.models.vplus_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VPlusGetAnhResModel extends VPlusCommonResModel {
    public class GetAnh {
        @Expose
        @SerializedName("DuongDanAnh")
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    /**
     * The JSON key is Data but the Java name is imgList; each element's DuongDanAnh value lands in
     * GetAnh.imgUrl. The field is null if Data is absent.
     */
    @Expose
    @SerializedName("Data")
    private ArrayList<GetAnh> imgList;

    public ArrayList<GetAnh> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<GetAnh> imgList) {
        this.imgList = imgList;
    }
}
