/*
 * Carries a session and a province id for a ServiceDanhSachDonHang request, written by Gson as
 * session and province_id.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ServiceDanhSachDonHangPostModel extends BaseModel {

    @Expose
    @SerializedName("session")
    private String session;

    /**
     * Stored as a string, so the id is sent as text, for example "1" and not 1, whatever form the
     * caller holds it in.
     */
    @Expose
    @SerializedName("province_id")
    private String provinceId;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
