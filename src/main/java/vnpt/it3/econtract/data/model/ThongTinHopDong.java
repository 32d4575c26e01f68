/*
 * Groups Input, Signers and Party objects under the JSON keys input, signers and party for Gson.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class ThongTinHopDong implements Serializable {
    /**
     * These fields have no initializers, so any of them stays null when its key is absent.
     */
    @SerializedName("input")
    @Expose
    public Input input;
    @SerializedName("signers")
    @Expose
    public Signers signers;
    @SerializedName("party")
    @Expose
    public Party party;

    public boolean canEqual(Object o) {
        return o instanceof ThongTinHopDong;
    }
}
