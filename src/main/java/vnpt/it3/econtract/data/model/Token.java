/*
 * Maps a token response from JSON, keeping every value as a String. It reads the user id from the
 * access token, which it decodes as a JWT.
 */
package vnpt.it3.econtract.data.model;

import android.text.TextUtils;

import com.auth0.android.jwt.JWT;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class Token implements Serializable {
    @SerializedName("access_token")
    @Expose
    public String accessToken = "";
    @SerializedName("token_type")
    @Expose
    public String tokenType = "";
    @SerializedName("refresh_token")
    @Expose
    public String refreshToken = "";
    /**
     * Stays a String even though it names a duration, so callers must parse it themselves.
     */
    @SerializedName("expires_in")
    @Expose
    public String expiresIn = "";
    @SerializedName("scope")
    @Expose
    public String scope = "";

    public boolean canEqual(Object o) {
        return o instanceof Token;
    }

    /**
     * Checks only that an access token is present; its expiry is not checked.
     */
    public Boolean isStillWorkingSession() {
        return !TextUtils.isEmpty(accessToken);
    }

    public String getIdUser() {
        if(TextUtils.isEmpty(accessToken)) {
            return "";
        }
        // Parsing fails with an exception if the token is not a well-formed JWT. asString gives
        // null when there is no idUser claim.
        JWT jwt = new JWT(accessToken);
        return jwt.getClaim("idUser").asString();
    }

}
