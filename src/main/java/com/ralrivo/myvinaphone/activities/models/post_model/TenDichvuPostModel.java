/*
 * Request body of three strings that callers set and Gson serializes under their annotated keys;
 * the class has no getters.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class TenDichvuPostModel extends BaseModel {
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("province_id")
    @Expose
    private String provinceId;
    /**
     * The field is sessionId, yet the JSON key is session; only the annotation decides the key.
     */
    @SerializedName("session")
    @Expose
    private String sessionId;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
