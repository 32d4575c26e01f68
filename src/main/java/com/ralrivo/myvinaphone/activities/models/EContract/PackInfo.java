/*
 * Gson-mapped package record read through getters; GOI_ID is an int while the other four values
 * stay strings, so they arrive as unparsed text.
 */
package com.ralrivo.myvinaphone.activities.models.EContract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackInfo {
    /**
     * Being an int, this field stays 0 when the key is absent, so 0 cannot be told apart from a
     * missing ID.
     */
    @SerializedName("GOI_ID")
    @Expose
    private int gOIID;
    @SerializedName("TEN_GOI")
    @Expose
    private String tENGOI;
    @SerializedName("GIA_GOI")
    @Expose
    private String gIAGOI;
    @SerializedName("MO_TA")
    @Expose
    private String mOTA;
    @SerializedName("THANG_CK")
    @Expose
    private String thangCK;

    public String getThangCK() {
        return thangCK;
    }

    public void setThangCK(String thangCK) {
        this.thangCK = thangCK;
    }

    /**
     * The getmOTA/setmOTA and getMOTA/setMOTA pairs read and write the same mOTA field, so a value
     * set through either pair is seen through both.
     */
    public String getmOTA() {
        return mOTA;
    }

    public void setmOTA(String mOTA) {
        this.mOTA = mOTA;
    }

    public int getGOIID() {
        return gOIID;
    }

    public void setGOIID(int gOIID) {
        this.gOIID = gOIID;
    }

    public String getTENGOI() {
        return tENGOI;
    }

    public void setTENGOI(String tENGOI) {
        this.tENGOI = tENGOI;
    }

    public String getGIAGOI() {
        return gIAGOI;
    }

    public void setGIAGOI(String gIAGOI) {
        this.gIAGOI = gIAGOI;
    }

    public String getMOTA() {
        return mOTA;
    }

    public void setMOTA(String mOTA) {
        this.mOTA = mOTA;
    }
}
