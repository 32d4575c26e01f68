/*
 * Describes one signer as a Gson-mapped Lombok data object whose strings default to empty.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class Signers implements Serializable {
    @Expose
    @SerializedName("userId")
    public String userId = "";
    @Expose
    @SerializedName("ten")
    public String ten = "";
    @Expose
    @SerializedName("chucVu")
    public String chucVu = "";
    @Expose
    @SerializedName("giayUyQuyenSo")
    public String giayUyQuyenSo = "";
    /**
     * For this boolean, Lombok names the accessors isDefault() and setDefault(), not
     * getIsDefault(); the JSON key stays isDefault.
     */
    @Expose
    @SerializedName("isDefault")
    public boolean isDefault = false;

    public boolean canEqual(Object o) {
        return o instanceof Signers;
    }
}
