/*
 * Carries eleven values for one row that Gson maps to and from JSON under the keys in the
 * @SerializedName annotations. Every String field starts as an empty string and hinhThuc starts at
 * 0. As a result, a new object, or one read from JSON that lacks some keys, holds these defaults
 * instead of null. The setters still accept null, so equals and hashCode keep their null-aware
 * branches. equals, hashCode and toString all walk the same eleven fields, in the same order,
 * through the getters.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DsDichVu implements Serializable {

    /**
     * The initializers run inside the implicit no-argument constructor, so both new DsDichVu() and
     * Gson's reflective creation start from these defaults. A key that is present in the JSON with
     * an explicit null value still overwrites the default with null, because these are not
     * primitive fields.
     */
    @SerializedName("stt")
    @Expose
    public String stt = "";
    @SerializedName("loaiDVID")
    @Expose
    public String loaiDVID = "";
    @SerializedName("loaiDV")
    @Expose
    public String loaiDV = "";
    @SerializedName("diaChiTB")
    @Expose
    public String diaChiTB = "";
    @SerializedName("soThueBao")
    @Expose
    public String soThueBao = "";
    @SerializedName("soSim")
    @Expose
    public String soSim = "";
    @SerializedName("goiCuoc")
    @Expose
    public String goiCuoc = "";
    /**
     * Gson reads and writes the field itself, so the JSON key stays dVCongThem even though the
     * accessors are named getDVCongThem and setDVCongThem.
     */
    @SerializedName("dVCongThem")
    @Expose
    public String dVCongThem = "";
    @SerializedName("doiTuongTB")
    @Expose
    public String doiTuongTB = "";
    /**
     * A boxed Integer, so setHinhThuc(null) is allowed even though the field starts at 0. A JSON
     * null for this key also leaves it null.
     */
    @SerializedName("hinhThuc")
    @Expose
    public Integer hinhThuc = 0;
    @SerializedName("thongTinKhac")
    @Expose
    public String thongTinKhac = "";

    /**
     * The same symmetry hook used by equals: the argument is asked whether it accepts this object.
     */
    public boolean canEqual(final Object other) {
        return other instanceof DsDichVu;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DsDichVu)) return false;
        final DsDichVu other = (DsDichVu) o;
        // Rejects the comparison when the argument is a subclass whose canEqual does not accept a
        // plain DsDichVu.
        if (!other.canEqual((Object) this)) return false;
        final Object this$stt = this.getStt();
        final Object other$stt = other.getStt();
        // Each field follows the same rule: two nulls match, a null never matches a non-null, and
        // otherwise equals on the value decides. Note that an empty string and null are different
        // values.
        if (this$stt == null ? other$stt != null : !this$stt.equals(other$stt)) return false;
        final Object this$loaiDVID = this.getLoaiDVID();
        final Object other$loaiDVID = other.getLoaiDVID();
        if (this$loaiDVID == null ? other$loaiDVID != null : !this$loaiDVID.equals(other$loaiDVID))
            return false;
        final Object this$loaiDV = this.getLoaiDV();
        final Object other$loaiDV = other.getLoaiDV();
        if (this$loaiDV == null ? other$loaiDV != null : !this$loaiDV.equals(other$loaiDV)) return false;
        final Object this$diaChiTB = this.getDiaChiTB();
        final Object other$diaChiTB = other.getDiaChiTB();
        if (this$diaChiTB == null ? other$diaChiTB != null : !this$diaChiTB.equals(other$diaChiTB))
            return false;
        final Object this$soThueBao = this.getSoThueBao();
        final Object other$soThueBao = other.getSoThueBao();
        if (this$soThueBao == null ? other$soThueBao != null : !this$soThueBao.equals(other$soThueBao))
            return false;
        final Object this$soSim = this.getSoSim();
        final Object other$soSim = other.getSoSim();
        if (this$soSim == null ? other$soSim != null : !this$soSim.equals(other$soSim)) return false;
        final Object this$goiCuoc = this.getGoiCuoc();
        final Object other$goiCuoc = other.getGoiCuoc();
        if (this$goiCuoc == null ? other$goiCuoc != null : !this$goiCuoc.equals(other$goiCuoc)) return false;
        final Object this$dVCongThem = this.getDVCongThem();
        final Object other$dVCongThem = other.getDVCongThem();
        if (this$dVCongThem == null ? other$dVCongThem != null : !this$dVCongThem.equals(other$dVCongThem))
            return false;
        final Object this$doiTuongTB = this.getDoiTuongTB();
        final Object other$doiTuongTB = other.getDoiTuongTB();
        if (this$doiTuongTB == null ? other$doiTuongTB != null : !this$doiTuongTB.equals(other$doiTuongTB))
            return false;
        final Object this$hinhThuc = this.getHinhThuc();
        final Object other$hinhThuc = other.getHinhThuc();
        // Integer.equals compares numbers, so two separate Integer objects holding 5 count as
        // equal here, where == could say they differ.
        if (this$hinhThuc == null ? other$hinhThuc != null : !this$hinhThuc.equals(other$hinhThuc))
            return false;
        final Object this$thongTinKhac = this.getThongTinKhac();
        final Object other$thongTinKhac = other.getThongTinKhac();
        if (this$thongTinKhac == null ? other$thongTinKhac != null : !this$thongTinKhac.equals(other$thongTinKhac))
            return false;
        return true;
    }

    public String getDVCongThem() {
        return this.dVCongThem;
    }

    public String getDiaChiTB() {
        return this.diaChiTB;
    }

    public String getDoiTuongTB() {
        return this.doiTuongTB;
    }

    public String getGoiCuoc() {
        return this.goiCuoc;
    }

    public Integer getHinhThuc() {
        return this.hinhThuc;
    }

    public String getLoaiDV() {
        return this.loaiDV;
    }

    public String getLoaiDVID() {
        return this.loaiDVID;
    }

    public String getSoSim() {
        return this.soSim;
    }

    public String getSoThueBao() {
        return this.soThueBao;
    }

    public String getStt() {
        return this.stt;
    }

    public String getThongTinKhac() {
        return this.thongTinKhac;
    }

    @Override
    public int hashCode() {
        // An Integer hashes to its own value, so hinhThuc contributes its number directly. For a
        // fresh instance, the ten empty strings and the 0 all hash to 0, so the result is 59
        // raised to the eleventh power, wrapped to int by overflow. A null field adds 43 instead.
        final int PRIME = 59;
        int result = 1;
        final Object $stt = this.getStt();
        result = result * PRIME + ($stt == null ? 43 : $stt.hashCode());
        final Object $loaiDVID = this.getLoaiDVID();
        result = result * PRIME + ($loaiDVID == null ? 43 : $loaiDVID.hashCode());
        final Object $loaiDV = this.getLoaiDV();
        result = result * PRIME + ($loaiDV == null ? 43 : $loaiDV.hashCode());
        final Object $diaChiTB = this.getDiaChiTB();
        result = result * PRIME + ($diaChiTB == null ? 43 : $diaChiTB.hashCode());
        final Object $soThueBao = this.getSoThueBao();
        result = result * PRIME + ($soThueBao == null ? 43 : $soThueBao.hashCode());
        final Object $soSim = this.getSoSim();
        result = result * PRIME + ($soSim == null ? 43 : $soSim.hashCode());
        final Object $goiCuoc = this.getGoiCuoc();
        result = result * PRIME + ($goiCuoc == null ? 43 : $goiCuoc.hashCode());
        final Object $dVCongThem = this.getDVCongThem();
        result = result * PRIME + ($dVCongThem == null ? 43 : $dVCongThem.hashCode());
        final Object $doiTuongTB = this.getDoiTuongTB();
        result = result * PRIME + ($doiTuongTB == null ? 43 : $doiTuongTB.hashCode());
        final Object $hinhThuc = this.getHinhThuc();
        result = result * PRIME + ($hinhThuc == null ? 43 : $hinhThuc.hashCode());
        final Object $thongTinKhac = this.getThongTinKhac();
        result = result * PRIME + ($thongTinKhac == null ? 43 : $thongTinKhac.hashCode());
        return result;
    }

    /**
     * Setters store their argument as given, null included, and so replace the empty-string or
     * zero default.
     */
    public void setDVCongThem(final String dVCongThem) {
        this.dVCongThem = dVCongThem;
    }

    public void setDiaChiTB(final String diaChiTB) {
        this.diaChiTB = diaChiTB;
    }

    public void setDoiTuongTB(final String doiTuongTB) {
        this.doiTuongTB = doiTuongTB;
    }

    public void setGoiCuoc(final String goiCuoc) {
        this.goiCuoc = goiCuoc;
    }

    public void setHinhThuc(final Integer hinhThuc) {
        this.hinhThuc = hinhThuc;
    }

    public void setLoaiDV(final String loaiDV) {
        this.loaiDV = loaiDV;
    }

    public void setLoaiDVID(final String loaiDVID) {
        this.loaiDVID = loaiDVID;
    }

    public void setSoSim(final String soSim) {
        this.soSim = soSim;
    }

    public void setSoThueBao(final String soThueBao) {
        this.soThueBao = soThueBao;
    }

    public void setStt(final String stt) {
        this.stt = stt;
    }

    public void setThongTinKhac(final String thongTinKhac) {
        this.thongTinKhac = thongTinKhac;
    }

    @Override
    public String toString() {
        // Empty strings print as nothing between = and the following comma, while nulls print as
        // null, so the two cases can be told apart in logs.
        return "DsDichVu(stt=" + this.getStt() + ", loaiDVID=" + this.getLoaiDVID() + ", loaiDV=" + this.getLoaiDV() + ", diaChiTB=" + this.getDiaChiTB() + ", soThueBao=" + this.getSoThueBao() + ", soSim=" + this.getSoSim() + ", goiCuoc=" + this.getGoiCuoc() + ", dVCongThem=" + this.getDVCongThem() + ", doiTuongTB=" + this.getDoiTuongTB() + ", hinhThuc=" + this.getHinhThuc() + ", thongTinKhac=" + this.getThongTinKhac() + ")";
    }
}
