/*
 * Gson-mapped set of five strings: session, account, product line, region code and ccbs province
 * code. Only the implicit constructor exists, so unset fields stay null and Gson's default
 * settings leave them out of the output.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class CheckAccountInfoHelp extends BaseModel {
    @Expose
    @SerializedName("session")
    private String session;
    @Expose
    @SerializedName("account")
    private String account;
    /**
     * The camel-case field productLine is written under product_line.
     */
    @Expose
    @SerializedName("product_line")
    private String productLine;
    /**
     * regionCode is written under region_code.
     */
    @Expose
    @SerializedName("region_code")
    private String regionCode;
    /**
     * ccbsProvinceCode is written under ccbs_province_code.
     */
    @Expose
    @SerializedName("ccbs_province_code")
    private String ccbsProvinceCode;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getProductLine() {
        return productLine;
    }

    public void setProductLine(String productLine) {
        this.productLine = productLine;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getCcbsProvinceCode() {
        return ccbsProvinceCode;
    }

    public void setCcbsProvinceCode(String ccbsProvinceCode) {
        this.ccbsProvinceCode = ccbsProvinceCode;
    }
}
