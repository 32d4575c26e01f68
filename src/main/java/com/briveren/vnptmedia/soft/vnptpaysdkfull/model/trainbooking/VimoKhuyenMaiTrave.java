/*
 * Holds one KhuyenMai result entry: ids, a name, two boolean flags, and two int bounds that each
 * have a separate text form. Every field is independent and sits behind a plain accessor. No
 * method computes or checks anything, so any relation between fields depends on whoever fills
 * them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoKhuyenMaiTrave implements Serializable {
    /**
     * Both booleans default to false, so an entry whose flags were never set reads as having
     * neither flag on.
     */
    private boolean CamDoiVe;
    private boolean CamTraVe;
    /**
     * ID, KhuyenMaiDetailID and KhuyenMaiMasterID are separate ints, and nothing here checks that
     * they match; each reads 0 until set.
     */
    private int ID;
    private int KhuyenMaiDetailID;
    private int KhuyenMaiMasterID;
    private int LePhiTraVe;
    private String TenKhuyenMai;
    /**
     * TraTruocDen is stored apart from TraTruocDenText, and TraTruocTu apart from TraTruocTuText.
     * Setting the number does not update its text partner, so both must be set to keep them in
     * step.
     */
    private int TraTruocDen;
    private String TraTruocDenText;
    private int TraTruocTu;
    private String TraTruocTuText;
    /**
     * Plain int with no range check; whatever scale the source uses passes through unchanged.
     */
    private int TyLeTraVe;

    public int getID() {
        return ID;
    }

    public int getKhuyenMaiDetailID() {
        return KhuyenMaiDetailID;
    }

    public int getKhuyenMaiMasterID() {
        return KhuyenMaiMasterID;
    }

    public int getLePhiTraVe() {
        return LePhiTraVe;
    }

    public String getTenKhuyenMai() {
        return TenKhuyenMai;
    }

    public int getTraTruocDen() {
        return TraTruocDen;
    }

    public String getTraTruocDenText() {
        return TraTruocDenText;
    }

    public int getTraTruocTu() {
        return TraTruocTu;
    }

    public String getTraTruocTuText() {
        return TraTruocTuText;
    }

    public int getTyLeTraVe() {
        return TyLeTraVe;
    }

    public boolean isCamDoiVe() {
        return CamDoiVe;
    }

    public boolean isCamTraVe() {
        return CamTraVe;
    }

    public void setCamDoiVe(boolean camDoiVe) {
        CamDoiVe = camDoiVe;
    }

    public void setCamTraVe(boolean camTraVe) {
        CamTraVe = camTraVe;
    }

    public void setID(int id) {
        ID = id;
    }

    public void setKhuyenMaiDetailID(int khuyenMaiDetailId) {
        KhuyenMaiDetailID = khuyenMaiDetailId;
    }

    public void setKhuyenMaiMasterID(int khuyenMaiMasterId) {
        KhuyenMaiMasterID = khuyenMaiMasterId;
    }

    public void setLePhiTraVe(int lePhiTraVe) {
        LePhiTraVe = lePhiTraVe;
    }

    public void setTenKhuyenMai(String tenKhuyenMai) {
        TenKhuyenMai = tenKhuyenMai;
    }

    public void setTraTruocDen(int traTruocDen) {
        TraTruocDen = traTruocDen;
    }

    public void setTraTruocDenText(String traTruocDenText) {
        TraTruocDenText = traTruocDenText;
    }

    public void setTraTruocTu(int traTruocTu) {
        TraTruocTu = traTruocTu;
    }

    public void setTraTruocTuText(String traTruocTuText) {
        TraTruocTuText = traTruocTuText;
    }

    public void setTyLeTraVe(int tyLeTraVe) {
        TyLeTraVe = tyLeTraVe;
    }
}
