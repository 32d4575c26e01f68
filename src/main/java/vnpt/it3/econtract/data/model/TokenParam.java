/*
 * Builds a password-grant token request that Gson serializes with OAuth-style keys. Callers supply
 * the user credentials and domain, and the constructor fills in the remaining fields.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class TokenParam implements Serializable {

    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("password")
    @Expose
    public String password;

    @SerializedName("grant_type")
    @Expose
    public String grantType;
    @SerializedName("client_id")
    @Expose
    public String clientId;
    @SerializedName("client_secret")
    @Expose
    public String clientSecret;
    @SerializedName("domain")
    @Expose
    public String domain;

    /**
     * Leaves every field null; Gson's default settings omit null fields from the output.
     */
    public TokenParam() {
    }

    /**
     * The grant type is fixed to "password", and the client id and secret are constant strings.
     * Only username, password and domain come from the caller.
     */
    public TokenParam(String username, String password, String domain) {
        this.username = username;
        this.password = password;
        this.domain = domain;
        this.clientId = "YOUR_CLIENT_ID";
        this.grantType = "password";
        this.clientSecret = "YOUR_CLIENT_SECRET";
    }

    public boolean canEqual(Object o) {
        return o instanceof TokenParam;
    }
}
