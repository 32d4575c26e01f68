/*
 * Carries an OTP and a document hash as JSON fields for Gson.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenOtp implements Serializable {
    @SerializedName("otp")
    @Expose
    public String otp;
    @SerializedName("documentHash")
    @Expose
    public String documentHash;

    public TokenOtp() {
    }

    public TokenOtp(String otp) {
        this.otp = otp;
        // Set to an empty string rather than null, since Gson skips null fields by default and
        // would otherwise leave the key out.
        documentHash = "";
    }
}
