/*
 * Carries a contract id and its url as a Gson-mapped value, with Lombok's Data supplying
 * accessors, equals and hashCode.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class HopDongNhap implements Serializable {
    @Expose
    @SerializedName("contractId")
    public String contractId = "";
    @Expose
    @SerializedName("url")
    public String url = "";

    public boolean canEqual(Object o) {
        return o instanceof HopDongNhap;
    }
}
