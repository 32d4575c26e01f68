/*
 * Top-level object of the EContract payload. It holds a session string, location and package
 * identifiers, an imgShk string, and the customer details, which nest as an ECInput under "input";
 * that object in turn carries the DsDichVu list. Gson converts the whole tree from this one
 * object. Any field left unset stays null, and Gson's default settings leave it out of the output.
 */
package com.ralrivo.myvinaphone.activities.models.EContract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ECDataInput {
    @SerializedName("session")
    @Expose
    private String session;
    @SerializedName("noicapGtCode")
    @Expose
    private String noicapGtCode;
    @SerializedName("imgShk")
    @Expose
    private String imgShk;
    /**
     * The customer data is a nested object rather than flattened fields. A caller must build an
     * ECInput and attach it with setInput, or the "input" key is missing from the serialised JSON.
     */
    @SerializedName("input")
    @Expose
    private ECInput input;

    /**
     * tinhId, quanId, xaId and tinhCode are independent of ECInput's tinhThanh, diaChiQuan and
     * diaChiPhuong. Setting one does not fill the other, so both levels must be filled if the
     * receiver needs both.
     */
    @SerializedName("tinhId")
    @Expose
    private String tinhId;
    @SerializedName("quanId")
    @Expose
    private String quanId;
    @SerializedName("xaId")
    @Expose
    private String xaId;

    @SerializedName("goicuocId")
    @Expose
    private String goicuocId;

    @SerializedName("tinhCode")
    @Expose
    private String tinhCode;

    public String getQuanId() {
        return quanId;
    }

    public String getGoicuocId() {
        return goicuocId;
    }

    public void setGoicuocId(String goicuocId) {
        this.goicuocId = goicuocId;
    }

    public void setQuanId(String quanId) {
        this.quanId = quanId;
    }

    public String getXaId() {
        return xaId;
    }

    public void setXaId(String xaId) {
        this.xaId = xaId;
    }

    public String getNoicapGtCode() {
        return noicapGtCode;
    }

    public void setNoicapGtCode(String noicapGtCode) {
        this.noicapGtCode = noicapGtCode;
    }

    public String getImgShk() {
        return imgShk;
    }

    public void setImgShk(String imgShk) {
        this.imgShk = imgShk;
    }

    public ECInput getInput() {
        return input;
    }

    public void setInput(ECInput input) {
        this.input = input;
    }

    public String getTinhId() {
        return tinhId;
    }

    public void setTinhId(String tinhId) {
        this.tinhId = tinhId;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getTinhCode() {
        return tinhCode;
    }

    public void setTinhCode(String tinhCode) {
        this.tinhCode = tinhCode;
    }
}
