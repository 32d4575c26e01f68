/*
 * Models a Gson-mapped response that carries signing data, a base64 payload, a log id, a message,
 * a challenge code and a nested Result.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class JsonData implements Serializable {
    @Expose
    @SerializedName("dataSign")
    public String dataSign = "";
    @Expose
    @SerializedName("dataBase64")
    public String dataBase64 = "";
    @Expose
    @SerializedName("logID")
    public String logID = "";
    @Expose
    @SerializedName("message")
    public String message = "";
    @Expose
    @SerializedName("object")
    public Result object;
    @Expose
    @SerializedName("challengeCode")
    public String challengeCode = "";

    public boolean canEqual(Object o) {
        return o instanceof JsonData;
    }
}
