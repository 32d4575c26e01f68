/*
 * Carries a customer's contract details, mostly as strings, plus a list of DsDichVu and an
 * ElectronicSign, mapped to and from JSON by Gson. Field names match the JSON keys except where
 * @SerializedName says otherwise. Lombok generates the accessors, toString, equals and hashCode.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok's equals and hashCode compare every instance field, including the list and
 * electronicSign, so two inputs are equal only if those nested classes' own equals agree as well.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class Input implements Serializable{
    /**
     * Each string starts as "" rather than null, so a key missing from the JSON leaves an empty
     * string, because Gson builds this class with its no-argument constructor. An explicit JSON
     * null still overwrites the field with null.
     */
    @SerializedName("soHD")
    @Expose
    public String soHD = "";
    @SerializedName("maKH")
    @Expose
    public String maKH = "";
    @SerializedName("tenKH")
    @Expose
    public String tenKH = "";
    @SerializedName("ngaySinh")
    @Expose
    public String ngaySinh = "";
    @SerializedName("gioiTinh")
    @Expose
    public String gioiTinh = "";
    @SerializedName("quocTich")
    @Expose
    public String quocTich = "";
    @SerializedName("loaiGTId")
    @Expose
    public String loaiGTId = "";
    @SerializedName("soGT")
    @Expose
    public String soGT = "";
    @SerializedName("ngayCapGT")
    @Expose
    public String ngayCapGT = "";
    @SerializedName("noiCapGT")
    @Expose
    public String noiCapGT = "";
    @SerializedName("diaChiKH")
    @Expose
    public String diaChiKH = "";
    @SerializedName("diaChiTo")
    @Expose
    public String diaChiTo = "";
    @SerializedName("diaChiPhuong")
    @Expose
    public String diaChiPhuong = "";
    @SerializedName("diaChiQuan")
    @Expose
    public String diaChiQuan = "";
    @SerializedName("idTinhThanh")
    @Expose
    public String idTinhThanh = "";
    @SerializedName("tinhThanh")
    @Expose
    public String tinhThanh = "";
    @SerializedName("soDienThoai")
    @Expose
    public String soDienThoai = "";
    @SerializedName("email")
    @Expose
    public String email = "";
    @SerializedName("thongTinLienHe")
    @Expose
    public String thongTinLienHe = "";
    @SerializedName("soVisa")
    @Expose
    public String soVisa = "";
    @SerializedName("soGiayPhepKinhDoanh")
    @Expose
    public String soGiayPhepKinhDoanh = "";
    @SerializedName("ngayCapGPKD")
    @Expose
    public String ngayCapGPKD = "";
    @SerializedName("noiCapGPKD")
    @Expose
    public String noiCapGPKD = "";
    @SerializedName("diaChiThanhToan")
    @Expose
    public String diaChiThanhToan = "";
    @SerializedName("diaChiChungTu")
    @Expose
    public String diaChiChungTu = "";
    /**
     * The JSON key is upper case ("STK") while the field is sTK, so renaming the field is harmless
     * but changing this annotation changes the wire format.
     */
    @SerializedName("STK")
    @Expose
    public String sTK = "";
    @SerializedName("nganHang")
    @Expose
    public String nganHang = "";
    @SerializedName("MST")
    @Expose
    public String mST = "";
    @SerializedName("hinhThucThanhToan")
    @Expose
    public String hinhThucThanhToan = "";
    @SerializedName("HTTT_ID")
    @Expose
    public String  HTTT_ID = "";
    @SerializedName("HTTB_ID")
    @Expose
    public String  HTTB_ID = "";
    @SerializedName("hinhThucTBCuoc")
    @Expose
    public String hinhThucTBCuoc = "";
    @SerializedName("amId")
    @Expose
    public String amId = "";
    @SerializedName("contractId")
    @Expose
    public String contractId = "";
    /**
     * Starts as an empty list rather than null, so callers can add services without a null check.
     */
    @SerializedName("dsDichVu")
    @Expose
    public ArrayList<DsDichVu> dsDichVu = new ArrayList<>();
    public ElectronicSign electronicSign = new ElectronicSign();
}
