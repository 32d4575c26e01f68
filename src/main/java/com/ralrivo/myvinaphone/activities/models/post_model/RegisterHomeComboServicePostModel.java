/*
 * Gathers customer, package and OTP data for a home combo registration in sixteen string fields,
 * each of which Gson writes under a fixed key. The wire names come from the annotations, so
 * renaming a Java field changes nothing on the wire, but editing an annotation does. No field is
 * checked or defaulted. Any field left unset stays null and, under Gson's default, is left out of
 * the JSON. The server therefore sees a missing key, not an empty value.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class RegisterHomeComboServicePostModel extends BaseModel {
    @Expose
    @SerializedName("session")
    private String session;

    @Expose
    @SerializedName("msisdn")
    private String msisdn;

    /**
     * Sent under otp, separately from msisdn_otp. The two are independent, and nothing here ties
     * their values together.
     */
    @Expose
    @SerializedName("otp")
    private String otp;

    @Expose
    @SerializedName("cusadd")
    private String cusadd;

    @Expose
    @SerializedName("idnumber")
    private String idnumber;

    @Expose
    @SerializedName("cusname")
    private String cusname;
 //fbactive    fbfee    master    agent    account    fbvolume    packageid
    @Expose
    @SerializedName("fbactive")
    private String fbactive;

    /**
     * fbfee and fbvolume are strings, so an amount such as 250000 goes out as "250000", and no
     * numeric check is made here.
     */
    @Expose
    @SerializedName("fbfee")
    private String fbfee;

    @Expose
    @SerializedName("master")
    private String master;

    @Expose
    @SerializedName("agent")
    private String agent;

    @Expose
    @SerializedName("account")
    private String account;

    @Expose
    @SerializedName("fbvolume")
    private String fbvolume;

    @Expose
    @SerializedName("packageid")
    private String packageid;

    /**
     * This field and msisdn_otp keep underscores in their Java names, so their accessors are
     * getMytv_trangbi_id and getMsisdn_otp rather than camel case.
     */
    @Expose
    @SerializedName("mytv_trangbi_id")
    private String mytv_trangbi_id;

    @Expose
    @SerializedName("megatofiber")
    private String megatofiber;

    @Expose
    @SerializedName("msisdn_otp")
    private String msisdn_otp;


    /**
     * The accessors do not follow field order. Each getter returns its field as stored, and each
     * setter overwrites it without checks.
     */
    public String getPackageid() {
        return packageid;
    }

    public void setPackageid(String packageid) {
        this.packageid = packageid;
    }

    public String getCusname() {
        return cusname;
    }

    public void setCusname(String cusname) {
        this.cusname = cusname;
    }

    public String getMytv_trangbi_id() {
        return mytv_trangbi_id;
    }

    public void setMytv_trangbi_id(String mytv_trangbi_id) {
        this.mytv_trangbi_id = mytv_trangbi_id;
    }

    public String getFbactive() {
        return fbactive;
    }

    public void setFbactive(String fbactive) {
        this.fbactive = fbactive;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getCusadd() {
        return cusadd;
    }

    public void setCusadd(String cusadd) {
        this.cusadd = cusadd;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getFbfee() {
        return fbfee;
    }

    public void setFbfee(String fbfee) {
        this.fbfee = fbfee;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getFbvolume() {
        return fbvolume;
    }

    public void setFbvolume(String fbvolume) {
        this.fbvolume = fbvolume;
    }

    public String getMegatofiber() {
        return megatofiber;
    }

    public void setMegatofiber(String megatofiber) {
        this.megatofiber = megatofiber;
    }

    public String getMsisdn_otp() {
        return msisdn_otp;
    }

    public void setMsisdn_otp(String msisdn_otp) {
        this.msisdn_otp = msisdn_otp;
    }
}
