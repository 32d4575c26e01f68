/*
 * JSON-mapped draft contract record with no file content: ids of the contract, both parties, the
 * signer and related entities, plus number, title, order, current stage, timestamps and a document
 * hash.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class DraftNoFile implements Serializable {

    @Expose
    @SerializedName("contractId")
    public String contractId = "";

    @Expose
    @SerializedName("aPartyId")
    public String aPartyId = "";

    @Expose
    @SerializedName("bPartyId")
    public String bPartyId = "";

    @Expose
    @SerializedName("signerId")
    public String signerId = "";

    @Expose
    @SerializedName("amId")
    public String amId = "";

    @Expose
    @SerializedName("templateGroupId")
    public String templateGroupId = "";

    @Expose
    @SerializedName("contractNumber")
    public String contractNumber = "";

    @Expose
    @SerializedName("title")
    public String title = "";

    @Expose
    @SerializedName("orderId")
    public String orderId = "";

    @Expose
    @SerializedName("currentStage")
    public String currentStage = "";

    /**
     * Timestamps stay raw strings, and no date parsing is done here.
     */
    @Expose
    @SerializedName("created")
    public String created = "";

    @Expose
    @SerializedName("modified")
    public String modified = "";

    @Expose
    @SerializedName("documentHash")
    public String documentHash = "";
}
