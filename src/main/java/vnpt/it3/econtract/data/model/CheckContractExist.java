/*
 * JSON-mapped reply telling whether a contract exists, with its id, status, signed flag and a URL.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class CheckContractExist implements Serializable {

    /**
     * A reply that lacks this field leaves it false, but an explicit JSON null sets it to null.
     */
    @Expose
    @SerializedName("contractExist")
    public Boolean contractExist = false;

    @Expose
    @SerializedName("contractId")
    public String contractId = "";

    @Expose
    @SerializedName("contractStatus")
    public String contractStatus = "";

    @Expose
    @SerializedName("isSigned")
    public Boolean isSigned = false;

    @Expose
    @SerializedName("url")
    public String url = "";
}
