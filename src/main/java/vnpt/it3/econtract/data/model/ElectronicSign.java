/*
 * Wraps a single idSign string that Gson maps to the JSON key of the same name; it starts as an
 * empty string, and equality and hashing depend on that one value alone.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ElectronicSign implements Serializable {

    @SerializedName("idSign")
    @Expose
    public String idSign = "";

    public boolean canEqual(final Object other) {
        return other instanceof ElectronicSign;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ElectronicSign)) return false;
        final ElectronicSign other = (ElectronicSign) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$idSign = this.getIdSign();
        final Object other$idSign = other.getIdSign();
        // An empty idSign and a null idSign are unequal, since null only matches null.
        if (this$idSign == null ? other$idSign != null : !this$idSign.equals(other$idSign)) return false;
        return true;
    }

    public String getIdSign() {
        return this.idSign;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $idSign = this.getIdSign();
        // For an empty idSign the result is 1*59+0 = 59, and for a null one it is 1*59+43 = 102. A
        // default instance and one set to null therefore differ in hash as well as in equals.
        result = result * PRIME + ($idSign == null ? 43 : $idSign.hashCode());
        return result;
    }

    public void setIdSign(final String idSign) {
        this.idSign = idSign;
    }

    @Override
    public String toString() {
        return "ElectronicSign(idSign=" + this.getIdSign() + ")";
    }
}
