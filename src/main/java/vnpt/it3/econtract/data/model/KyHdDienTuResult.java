/*
 * Holds one message string from the JSON key "message", defaulting to the empty string, with
 * equality, hashing and text form all based on that single field.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KyHdDienTuResult implements Serializable {

    @Expose
    @SerializedName("message")
    public String message="";
    public boolean canEqual(Object other) {
        return other instanceof KyHdDienTuResult;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof KyHdDienTuResult)) return false;
        final KyHdDienTuResult other = (KyHdDienTuResult) o;
        // Same canEqual handshake as the other models: a subclass that overrides canEqual can
        // refuse equality in both directions.
        if (!other.canEqual((Object) this)) return false;
        final Object this$message = this.getMessage();
        final Object other$message = other.getMessage();
        if (this$message == null ? other$message != null : !this$message.equals(other$message))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $message = this.getMessage();
        // With message "" the result is 1*59+0 = 59, and with null it is 1*59+43 = 102, so every
        // instance left at its default hashes to 59.
        result = result * PRIME + ($message == null ? 43 : $message.hashCode());
        return result;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // A null message prints as "message=null", while the default prints as "message=" followed
        // directly by the closing parenthesis.
        return "KyHdDienTuResult(message=" + this.getMessage() + ")";
    }
}
