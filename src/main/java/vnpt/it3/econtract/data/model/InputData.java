/*
 * Groups the request parameters read from one JSON body: an order id, a nested Input, a region id,
 * a token pair, a domain and a nested CheckStage.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class InputData implements Serializable {
    @Expose
    @SerializedName("orderId")
    public String orderId = "";
    @Expose
    @SerializedName("input")
    public Input input = new Input();
    @Expose
    @SerializedName("tinhId")
    public String tinhId = "";
    @Expose
    @SerializedName("tokenId")
    public String tokenId = "";
    @Expose
    @SerializedName("tokenKey")
    public String tokenKey = "";
    @Expose
    @SerializedName("domain")
    public String domain = "";
    @Expose
    @SerializedName("checkStage")
    public CheckStage checkStage = new CheckStage();

    public boolean canEqual(Object o) {
        return o instanceof InputData;
    }
}
