/*
 * Maps one bank entry: a code, an image URL and an international flag.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ListBankModel extends BaseModel {
    @SerializedName("bank_code")
    @Expose
    private String bankCode;
    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    /**
     * Primitive boolean, so an absent key reads as false rather than null, and isInternational
     * cannot tell the two cases apart.
     */
    @SerializedName("international")
    @Expose
    private boolean international;

    public String getBankCode() {
        return bankCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isInternational() {
        return international;
    }
}
