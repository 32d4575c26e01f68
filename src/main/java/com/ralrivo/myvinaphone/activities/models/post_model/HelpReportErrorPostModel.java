/*
 * Collects a report as a Gson request body: seven strings plus a list of strings serialized as a
 * JSON array under list_error. Each setter stores its argument unchanged, so no validation happens
 * here, and values never set stay null.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class HelpReportErrorPostModel extends BaseModel {
    @SerializedName("account")
    @Expose
    private String account;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * The list is kept by reference as given; an empty list is written as [], while never calling
     * setListError leaves it null and omitted by default.
     */
    @SerializedName("list_error")
    @Expose
    private ArrayList<String> listError;
    @SerializedName("product_line")
    @Expose
    private String productLine;
    @SerializedName("province_id")
    @Expose
    private String provinceId;
    /**
     * The field is named sessionId but its wire key is session.
     */
    @SerializedName("session")
    @Expose
    private String sessionId;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setListError(ArrayList<String> listError) {
        this.listError = listError;
    }

    public void setProductLine(String productLine) {
        this.productLine = productLine;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
