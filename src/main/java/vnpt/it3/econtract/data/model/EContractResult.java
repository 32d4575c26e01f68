/*
 * Holds five values, message, contractId, signId, orderId and the success flag, which Gson maps to
 * and from JSON under the annotated keys. The strings start empty and success starts false. A JSON
 * object that lacks these keys therefore reads as success false with blank text rather than nulls.
 * equals, hashCode and toString cover all five values through the getters and isSuccess.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EContractResult implements Serializable {

    @SerializedName("message")
    @Expose
    public String message = "";

    @SerializedName("contractId")
    @Expose
    public String contractId = "";

    @SerializedName("signId")
    @Expose
    public String signId = "";

    @SerializedName("orderId")
    @Expose
    public String orderId = "";

    /**
     * A primitive boolean can never be null. When this key is missing or null in the JSON, Gson
     * leaves it at false, and equals compares it with != rather than a null-aware check.
     */
    @SerializedName("success")
    @Expose
    public boolean success = false;

    public boolean canEqual(final Object other) {
        return other instanceof EContractResult;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof EContractResult)) return false;
        final EContractResult other = (EContractResult) o;
        // Same symmetric canEqual check as in the other models; a subclass argument can refuse the
        // match.
        if (!other.canEqual((Object) this)) return false;
        final Object this$message = this.getMessage();
        final Object other$message = other.getMessage();
        if (this$message == null ? other$message != null : !this$message.equals(other$message))
            return false;
        final Object this$contractId = this.getContractId();
        final Object other$contractId = other.getContractId();
        if (this$contractId == null ? other$contractId != null : !this$contractId.equals(other$contractId))
            return false;
        final Object this$signId = this.getSignId();
        final Object other$signId = other.getSignId();
        if (this$signId == null ? other$signId != null : !this$signId.equals(other$signId))
            return false;
        final Object this$orderId = this.getOrderId();
        final Object other$orderId = other.getOrderId();
        if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId)) return false;
        // The flag is compared last, after the four strings.
        if (this.isSuccess() != other.isSuccess()) return false;
        return true;
    }

    public String getContractId() {
        return this.contractId;
    }

    public String getMessage() {
        return this.message;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getSignId() {
        return this.signId;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $message = this.getMessage();
        result = result * PRIME + ($message == null ? 43 : $message.hashCode());
        final Object $contractId = this.getContractId();
        result = result * PRIME + ($contractId == null ? 43 : $contractId.hashCode());
        final Object $signId = this.getSignId();
        result = result * PRIME + ($signId == null ? 43 : $signId.hashCode());
        final Object $orderId = this.getOrderId();
        result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
        // The flag adds 79 when true and 97 when false. For a fresh instance, the four empty
        // strings hash to 0, so result goes 1 → 59 → 3481 → 205379 → 12117361. The last step gives
        // 12117361*59+97 = 714924396.
        result = result * PRIME + (this.isSuccess() ? 79 : 97);
        return result;
    }

    /**
     * The boolean getter uses the is prefix; equals, hashCode and toString all read the flag
     * through it.
     */
    public boolean isSuccess() {
        return this.success;
    }

    public void setContractId(final String contractId) {
        this.contractId = contractId;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setOrderId(final String orderId) {
        this.orderId = orderId;
    }

    public void setSignId(final String signId) {
        this.signId = signId;
    }

    public void setSuccess(final boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "EContractResult(message=" + this.getMessage() + ", contractId=" + this.getContractId() + ", signId=" + this.getSignId() + ", orderId=" + this.getOrderId() + ", success=" + this.isSuccess() + ")";
    }
}
