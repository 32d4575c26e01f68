/*
 * Holds a request body of four image strings plus msisdn, otp and session. Each value is set
 * through its own setter and turned into JSON by Gson under the key given in its SerializedName
 * annotation.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class UploadImagePostModel extends BaseModel {
    /**
     * The four image slots are independent of each other. Any slot left unset stays null, and
     * default Gson serialization leaves null fields out of the JSON.
     */
    @SerializedName("img1")
    @Expose
    private String img1;
    @SerializedName("img2")
    @Expose
    private String img2;
    @SerializedName("img3")
    @Expose
    private String img3;
    @SerializedName("img4")
    @Expose
    private String img4;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("session")
    @Expose
    private String session;

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public void setImg4(String img4) {
        this.img4 = img4;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
