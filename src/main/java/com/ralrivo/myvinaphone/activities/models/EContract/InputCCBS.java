/*
 * Gson-mapped request body whose keys are upper snake case, apart from a lowercase session key at
 * the end. Every field is a String, including the ID-style values, so the class neither parses nor
 * validates anything. A caller fills it field by field through setters after the implicit default
 * constructor. Keys fall into groups: a run of single values, three address blocks built the same
 * way, four numbered GT_IMG slots and a trailing session.
 */
package com.ralrivo.myvinaphone.activities.models.EContract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no explicit constructor, so Gson uses the implicit one and any field never set stays
 * null; with Gson's default settings such fields are dropped from the serialized JSON rather than
 * sent as null.
 */
public class InputCCBS {
    @SerializedName("ORDERID")
    @Expose
    private String oRDERID;
    @SerializedName("CONTRACTID")
    @Expose
    private String cONTRACTID;
    @SerializedName("SO_TB")
    @Expose
    private String sOTB;
    @SerializedName("SO_GT")
    @Expose
    private String sOGT;
    @SerializedName("GOI_CUOC_ID")
    @Expose
    private String gOICUOCID;
    @SerializedName("LINK_ANH_HD")
    @Expose
    private String lINKANHHD;
    @SerializedName("LOAI_GT")
    @Expose
    private String lOAIGT;
    @SerializedName("NGAYCAP_GT")
    @Expose
    private String nGAYCAPGT;
    @SerializedName("NOICAP_GT")
    @Expose
    private String nOICAPGT;
    @SerializedName("HOTEN_KH")
    @Expose
    private String hOTENKH;
    @SerializedName("NGAYSINH_KH")
    @Expose
    private String nGAYSINHKH;
    /**
     * Start of the first of three address blocks; each block pairs a free-text DIACHI_ value with
     * four ID_ keys (TINH, QUAN, XA, PHO) sharing one suffix, here DCKH.
     */
    @SerializedName("DIACHI_KH")
    @Expose
    private String dIACHIKH;
    /**
     * ID values are kept as text, so an ID with leading zeros keeps them on the wire.
     */
    @SerializedName("ID_TINH_DCKH")
    @Expose
    private String iDTINHDCKH;
    @SerializedName("ID_QUAN_DCKH")
    @Expose
    private String iDQUANDCKH;
    @SerializedName("ID_XA_DCKH")
    @Expose
    private String iDXADCKH;
    @SerializedName("ID_PHO_DCKH")
    @Expose
    private String iDPHODCKH;
    /**
     * Second block, same layout with suffix DCLD; nothing here compares it with the DCKH block, so
     * the two are set independently.
     */
    @SerializedName("DIACHI_LD")
    @Expose
    private String dIACHILD;
    @SerializedName("ID_TINH_DCLD")
    @Expose
    private String iDTINHDCLD;
    @SerializedName("ID_QUAN_DCLD")
    @Expose
    private String iDQUANDCLD;
    @SerializedName("ID_XA_DCLD")
    @Expose
    private String iDXADCLD;
    @SerializedName("ID_PHO_DCLD")
    @Expose
    private String iDPHODCLD;
    /**
     * Third block, suffix DCTT, with the same layout and the same independence from the other two.
     */
    @SerializedName("DIACHI_TT")
    @Expose
    private String dIACHITT;
    @SerializedName("ID_TINH_DCTT")
    @Expose
    private String iDTINHDCTT;
    @SerializedName("ID_QUAN_DCTT")
    @Expose
    private String iDQUANDCTT;
    @SerializedName("ID_XA_DCTT")
    @Expose
    private String iDXADCTT;
    @SerializedName("ID_PHO_DCTT")
    @Expose
    private String iDPHODCTT;
    @SerializedName("HINHTHUC_TT")
    @Expose
    private String hINHTHUCTT;
    @SerializedName("HINHTHUC_TBC")
    @Expose
    private String hINHTHUCTBC;
    @SerializedName("EMAIL")
    @Expose
    private String eMAIL;
    /**
     * Four numbered slots filled separately; nothing ties how many are set to any other field, and
     * unset slots stay null.
     */
    @SerializedName("GT_IMG_1")
    @Expose
    private String gTIMG1;
    @SerializedName("GT_IMG_2")
    @Expose
    private String gTIMG2;
    @SerializedName("GT_IMG_3")
    @Expose
    private String gTIMG3;
    @SerializedName("GT_IMG_4")
    @Expose
    private String gTIMG4;
    /**
     * The only lowercase key in this class, matching the session key used by the other request
     * bodies in this package.
     */
    @SerializedName("session")
    @Expose
    private String session;

    /**
     * Accessors are named after the upper-case keys rather than the lower-case-first field names;
     * for example, getORDERID reads oRDERID.
     */
    public String getORDERID() {
        return oRDERID;
    }

    public void setORDERID(String oRDERID) {
        this.oRDERID = oRDERID;
    }

    public String getCONTRACTID() {
        return cONTRACTID;
    }

    public void setCONTRACTID(String cONTRACTID) {
        this.cONTRACTID = cONTRACTID;
    }

    public String getSOTB() {
        return sOTB;
    }

    public void setSOTB(String sOTB) {
        this.sOTB = sOTB;
    }

    public String getSOGT() {
        return sOGT;
    }

    public void setSOGT(String sOGT) {
        this.sOGT = sOGT;
    }

    public String getGOICUOCID() {
        return gOICUOCID;
    }

    public void setGOICUOCID(String gOICUOCID) {
        this.gOICUOCID = gOICUOCID;
    }

    public String getLINKANHHD() {
        return lINKANHHD;
    }

    public void setLINKANHHD(String lINKANHHD) {
        this.lINKANHHD = lINKANHHD;
    }

    public String getLOAIGT() {
        return lOAIGT;
    }

    public void setLOAIGT(String lOAIGT) {
        this.lOAIGT = lOAIGT;
    }

    public String getNGAYCAPGT() {
        return nGAYCAPGT;
    }

    public void setNGAYCAPGT(String nGAYCAPGT) {
        this.nGAYCAPGT = nGAYCAPGT;
    }

    public String getNOICAPGT() {
        return nOICAPGT;
    }

    public void setNOICAPGT(String nOICAPGT) {
        this.nOICAPGT = nOICAPGT;
    }

    public String getHOTENKH() {
        return hOTENKH;
    }

    public void setHOTENKH(String hOTENKH) {
        this.hOTENKH = hOTENKH;
    }

    public String getNGAYSINHKH() {
        return nGAYSINHKH;
    }

    public void setNGAYSINHKH(String nGAYSINHKH) {
        this.nGAYSINHKH = nGAYSINHKH;
    }

    public String getDIACHIKH() {
        return dIACHIKH;
    }

    public void setDIACHIKH(String dIACHIKH) {
        this.dIACHIKH = dIACHIKH;
    }

    /**
     * Each address block has four getter and setter pairs with the block suffix in the name;
     * picking the wrong suffix compiles fine but moves a value into another block.
     */
    public String getIDTINHDCKH() {
        return iDTINHDCKH;
    }

    public void setIDTINHDCKH(String iDTINHDCKH) {
        this.iDTINHDCKH = iDTINHDCKH;
    }

    public String getIDQUANDCKH() {
        return iDQUANDCKH;
    }

    public void setIDQUANDCKH(String iDQUANDCKH) {
        this.iDQUANDCKH = iDQUANDCKH;
    }

    public String getIDXADCKH() {
        return iDXADCKH;
    }

    public void setIDXADCKH(String iDXADCKH) {
        this.iDXADCKH = iDXADCKH;
    }

    public String getIDPHODCKH() {
        return iDPHODCKH;
    }

    public void setIDPHODCKH(String iDPHODCKH) {
        this.iDPHODCKH = iDPHODCKH;
    }

    public String getDIACHILD() {
        return dIACHILD;
    }

    public void setDIACHILD(String dIACHILD) {
        this.dIACHILD = dIACHILD;
    }

    public String getIDTINHDCLD() {
        return iDTINHDCLD;
    }

    public void setIDTINHDCLD(String iDTINHDCLD) {
        this.iDTINHDCLD = iDTINHDCLD;
    }

    public String getIDQUANDCLD() {
        return iDQUANDCLD;
    }

    public void setIDQUANDCLD(String iDQUANDCLD) {
        this.iDQUANDCLD = iDQUANDCLD;
    }

    public String getIDXADCLD() {
        return iDXADCLD;
    }

    public void setIDXADCLD(String iDXADCLD) {
        this.iDXADCLD = iDXADCLD;
    }

    public String getIDPHODCLD() {
        return iDPHODCLD;
    }

    public void setIDPHODCLD(String iDPHODCLD) {
        this.iDPHODCLD = iDPHODCLD;
    }

    public String getDIACHITT() {
        return dIACHITT;
    }

    public void setDIACHITT(String dIACHITT) {
        this.dIACHITT = dIACHITT;
    }

    public String getIDTINHDCTT() {
        return iDTINHDCTT;
    }

    public void setIDTINHDCTT(String iDTINHDCTT) {
        this.iDTINHDCTT = iDTINHDCTT;
    }

    public String getIDQUANDCTT() {
        return iDQUANDCTT;
    }

    public void setIDQUANDCTT(String iDQUANDCTT) {
        this.iDQUANDCTT = iDQUANDCTT;
    }

    public String getIDXADCTT() {
        return iDXADCTT;
    }

    public void setIDXADCTT(String iDXADCTT) {
        this.iDXADCTT = iDXADCTT;
    }

    public String getIDPHODCTT() {
        return iDPHODCTT;
    }

    public void setIDPHODCTT(String iDPHODCTT) {
        this.iDPHODCTT = iDPHODCTT;
    }

    public String getHINHTHUCTT() {
        return hINHTHUCTT;
    }

    public void setHINHTHUCTT(String hINHTHUCTT) {
        this.hINHTHUCTT = hINHTHUCTT;
    }

    public String getHINHTHUCTBC() {
        return hINHTHUCTBC;
    }

    public void setHINHTHUCTBC(String hINHTHUCTBC) {
        this.hINHTHUCTBC = hINHTHUCTBC;
    }

    public String getEMAIL() {
        return eMAIL;
    }

    public void setEMAIL(String eMAIL) {
        this.eMAIL = eMAIL;
    }

    /**
     * The numbered GT_IMG accessors map one to one onto the numbered keys; there is no list view
     * over the four slots.
     */
    public String getGTIMG1() {
        return gTIMG1;
    }

    public void setGTIMG1(String gTIMG1) {
        this.gTIMG1 = gTIMG1;
    }

    public String getGTIMG2() {
        return gTIMG2;
    }

    public void setGTIMG2(String gTIMG2) {
        this.gTIMG2 = gTIMG2;
    }

    public String getGTIMG3() {
        return gTIMG3;
    }

    public void setGTIMG3(String gTIMG3) {
        this.gTIMG3 = gTIMG3;
    }

    public String getGTIMG4() {
        return gTIMG4;
    }

    public void setGTIMG4(String gTIMG4) {
        this.gTIMG4 = gTIMG4;
    }

    public String getSession() {
        return session;
    }

    /**
     * Stores the given session text as is; nothing here checks it for null or empty.
     */
    public void setSession(String session) {
        this.session = session;
    }
}
