/*
 * JSON-mapped reply giving the next stage code and two eKYC score thresholds.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class CheckStage implements Serializable {

    /**
     * Has no default, so it is null when absent from the JSON, while the floats default to 0.
     */
    @Expose
    @SerializedName("nextStage")
    public String nextStage;

    @Expose
    @SerializedName("ekycPassMark")
    public float ekycPassMark;

    @Expose
    @SerializedName("ekycWarningMark")
    public float ekycWarningMark;
}
