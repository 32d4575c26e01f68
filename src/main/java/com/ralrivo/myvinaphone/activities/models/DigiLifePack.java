package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DigiLifePack {
    @Expose
    @SerializedName("ID")
    private String iD;
    @Expose
    @SerializedName("CODE")
    private String cODE;
    @Expose
    @SerializedName("NAME")
    private String nAME;
    @Expose
    @SerializedName("DESCRIPTION")
    private String dESCRIPTION;
    @Expose
    @SerializedName("FULL_DESCRIPTION")
    private String fULLDESCRIPTION;
    @Expose
    @SerializedName("EN_FULL_DESC")
    private String eNFULLDESC;
    @Expose
    @SerializedName("PRICE")
    private String pRICE;
    @Expose
    @SerializedName("PERIOD")
    private String pERIOD;
    @Expose
    @SerializedName("PACKAGE_TYPE")
    private String pACKAGETYPE;

    @Expose
    @SerializedName("IMAGE_URL")
    private String iMAGEURL;

    @Expose
    @SerializedName("ACTIVATED")
    private boolean isActived = false;

    public boolean isActived() {
        return isActived;
    }

    public void setActived(boolean actived) {
        isActived = actived;
    }

    /**
     *
     * @return
     * The iD
     */
    public String getID() {
        return iD;
    }

    /**
     *
     * @param iD
     * The ID
     */
    public void setID(String iD) {
        this.iD = iD;
    }

    /**
     *
     * @return
     * The cODE
     */
    public String getCODE() {
        return cODE;
    }

    /**
     *
     * @param cODE
     * The CODE
     */
    public void setCODE(String cODE) {
        this.cODE = cODE;
    }

    /**
     *
     * @return
     * The nAME
     */
    public String getNAME() {
        return nAME;
    }

    /**
     *
     * @param nAME
     * The NAME
     */
    public void setNAME(String nAME) {
        this.nAME = nAME;
    }

    /**
     *
     * @return
     * The dESCRIPTION
     */
    public String getDESCRIPTION() {
        return dESCRIPTION;
    }

    /**
     *
     * @param dESCRIPTION
     * The DESCRIPTION
     */
    public void setDESCRIPTION(String dESCRIPTION) {
        this.dESCRIPTION = dESCRIPTION;
    }

    /**
     *
     * @return
     * The fULLDESCRIPTION
     */
    public String getFULLDESCRIPTION() {
        return fULLDESCRIPTION;
    }

    /**
     *
     * @param fULLDESCRIPTION
     * The FULL_DESCRIPTION
     */
    public void setFULLDESCRIPTION(String fULLDESCRIPTION) {
        this.fULLDESCRIPTION = fULLDESCRIPTION;
    }

    /**
     *
     * @return
     * The eNFULLDESC
     */
    public String getENFULLDESC() {
        return eNFULLDESC;
    }

    /**
     *
     * @param eNFULLDESC
     * The EN_FULL_DESC
     */
    public void setENFULLDESC(String eNFULLDESC) {
        this.eNFULLDESC = eNFULLDESC;
    }

    /**
     *
     * @return
     * The pRICE
     */
    public String getPRICE() {
        return pRICE;
    }

    /**
     *
     * @param pRICE
     * The PRICE
     */
    public void setPRICE(String pRICE) {
        this.pRICE = pRICE;
    }

    /**
     *
     * @return
     * The pERIOD
     */
    public String getPERIOD() {
        return pERIOD;
    }

    /**
     *
     * @param pERIOD
     * The PERIOD
     */
    public void setPERIOD(String pERIOD) {
        this.pERIOD = pERIOD;
    }

    /**
     *
     * @return
     * The pACKAGETYPE
     */
    public String getPACKAGETYPE() {
        return pACKAGETYPE;
    }

    /**
     *
     * @param pACKAGETYPE
     * The PACKAGE_TYPE
     */
    public void setPACKAGETYPE(String pACKAGETYPE) {
        this.pACKAGETYPE = pACKAGETYPE;
    }

    /**
     *
     * @return
     * The iMAGEURL
     */
    public String getIMAGEURL() {
        return iMAGEURL;
    }

    /**
     *
     * @param iMAGEURL
     * The IMAGE_URL
     */
    public void setIMAGEURL(String iMAGEURL) {
        this.iMAGEURL = iMAGEURL;
    }
}
