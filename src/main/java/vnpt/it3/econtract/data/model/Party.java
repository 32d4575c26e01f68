/*
 * Holds one organisation party's details as a serializable Lombok data object mapped by Gson, and
 * is nested inside SignerTemplateList. Every field is a String whose JSON key matches its name.
 * Each field starts as an empty string, so a key missing from the JSON leaves "" rather than null,
 * because Gson runs the no-arg constructor before filling fields.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class Party implements Serializable {
    @Expose
    @SerializedName("partyId")
    public String partyId = "";
    @Expose
    @SerializedName("tenToChuc")
    public String tenToChuc = "";
    @Expose
    @SerializedName("soDkdn")
    public String soDkdn = "";
    @Expose
    @SerializedName("ngayCapSoDkdn")
    public String ngayCapSoDkdn = "";
    @Expose
    @SerializedName("noiCapSoDkdn")
    public String noiCapSoDkdn = "";
    @Expose
    @SerializedName("diaChiTruSoTinh")
    public String diaChiTruSoTinh = "";
    @Expose
    @SerializedName("diaChiTruSoHuyen")
    public String diaChiTruSoHuyen = "";
    @Expose
    @SerializedName("diaChiTruSoXa")
    public String diaChiTruSoXa = "";
    @Expose
    @SerializedName("diaChiTruSoSoNha")
    public String diaChiTruSoSoNha = "";
    @Expose
    @SerializedName("diaChiTruSoDuong")
    public String diaChiTruSoDuong = "";
    @Expose
    @SerializedName("maSoThue")
    public String maSoThue = "";
    @Expose
    @SerializedName("soTaiKhoanGiaoDich")
    public String soTaiKhoanGiaoDich = "";
    @Expose
    @SerializedName("nganHangGiaoDich")
    public String nganHangGiaoDich = "";

    /**
     * Lombok's generated equals calls this on the other object, so a Party equals only a Party or
     * subclass instance with all fields equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof Party;
    }
}
