/*
 * Maps a JSON result object through Gson, turning the snake_case keys liveness_msg and is_eye_open
 * into camelCase fields.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class Result implements Serializable {
    @Expose
    @SerializedName("result")
    public String result = "";
    @Expose
    @SerializedName("msg")
    public String msg = "";
    /**
     * Boxed Float defaulting to 0f, so an absent key reads as zero, but an explicit JSON null
     * still stores null.
     */
    @Expose
    @SerializedName("prob")
    public Float prob = 0f;
    @Expose
    @SerializedName("liveness")
    public String liveness = "";
    @Expose
    @SerializedName("liveness_msg")
    public String livenessMsg = "";
    @Expose
    @SerializedName("is_eye_open")
    public String isEyeOpen = "";

    public boolean canEqual(Object o) {
        return o instanceof Result;
    }
}
