/*
 * Wraps a nested JsonInfo and a message read from the JSON keys "object" and "message", plus four
 * more values with no @SerializedName: two strings, a boxed Float and one more string. equals and
 * hashCode cover all six through their getters in one fixed order. For the nested object they
 * delegate to JsonInfo.equals and JsonInfo.hashCode, so two responses are equal only when their
 * nested objects match field by field.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JsonInfoResponse implements Serializable {
    /**
     * object starts as null, unlike the String fields, so a response whose JSON lacks the key
     * keeps null here. Check it for null before reading its fields.
     */
    @SerializedName("object")
    public JsonInfo object;
    @SerializedName("message")
    public String message="";

    public String strDataCompare="";
    /**
     * faceProb is a boxed Float starting at 0.0f and may hold null, which equals and hashCode both
     * handle. Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ.
     */
    public Float faceProb=0.0f;

    public String strLiveCompare="";
    public String liveness="";
    /**
     * Same symmetric-equality hook as JsonInfo.canEqual: any JsonInfoResponse or subclass passes.
     */
    public boolean canEqual(Object other) {
        return other instanceof JsonInfoResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof JsonInfoResponse)) return false;
        final JsonInfoResponse other = (JsonInfoResponse) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$message = this.getMessage();
        final Object other$message = other.getMessage();
        if (this$message == null ? other$message != null : !this$message.equals(other$message))
            return false;
        final Object this$object = this.getObject();
        final Object other$object = other.getObject();
        // Delegates to JsonInfo.equals, which compares all thirty nested fields. Two responses
        // whose object is null both pass this step.
        if (this$object == null ? other$object != null : !this$object.equals(other$object))
            return false;
        final Object this$strDataCompare = this.getStrDataCompare();
        final Object other$strDataCompare = other.getStrDataCompare();
        if (this$strDataCompare == null ? other$strDataCompare != null : !this$strDataCompare.equals(other$strDataCompare))
            return false;
        final Object this$faceProb = this.getFaceProb();
        final Object other$faceProb = other.getFaceProb();
        if (this$faceProb == null ? other$faceProb != null : !this$faceProb.equals(other$faceProb))
            return false;
        final Object this$strLiveCompare = this.getStrLiveCompare();
        final Object other$strLiveCompare = other.getStrLiveCompare();
        if (this$strLiveCompare == null ? other$strLiveCompare != null : !this$strLiveCompare.equals(other$strLiveCompare))
            return false;
        final Object this$liveness = this.getLiveness();
        final Object other$liveness = other.getLiveness();
        if (this$liveness == null ? other$liveness != null : !this$liveness.equals(other$liveness))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $message = this.getMessage();
        result = result * PRIME + ($message == null ? 43 : $message.hashCode());
        final Object $object = this.getObject();
        // A null object adds 43, and a present one adds JsonInfo.hashCode, which keeps the nested
        // hash consistent with the nested equals.
        result = result * PRIME + ($object == null ? 43 : $object.hashCode());
        final Object $strDataCompare = this.getStrDataCompare();
        result = result * PRIME + ($strDataCompare == null ? 43 : $strDataCompare.hashCode());
        final Object $faceProb = this.getFaceProb();
        // Float.hashCode is the value's int bit pattern, so the default 0.0f adds 0 while -0.0f
        // adds a nonzero term, matching Float.equals.
        result = result * PRIME + ($faceProb == null ? 43 : $faceProb.hashCode());
        final Object $strLiveCompare = this.getStrLiveCompare();
        result = result * PRIME + ($strLiveCompare == null ? 43 : $strLiveCompare.hashCode());
        final Object $liveness = this.getLiveness();
        result = result * PRIME + ($liveness == null ? 43 : $liveness.hashCode());
        return result;
    }

    public String getMessage() {
        return this.message;
    }

    public JsonInfo getObject() {
        return this.object;
    }

    public String getStrDataCompare() {
        return this.strDataCompare;
    }

    public Float getFaceProb() {
        return this.faceProb;
    }

    public String getStrLiveCompare() {
        return this.strLiveCompare;
    }

    public String getLiveness() {
        return this.liveness;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(JsonInfo object) {
        this.object = object;
    }

    public void setStrDataCompare(String strDataCompare) {
        this.strDataCompare = strDataCompare;
    }

    public void setFaceProb(Float faceProb) {
        this.faceProb = faceProb;
    }

    public void setStrLiveCompare(String strLiveCompare) {
        this.strLiveCompare = strLiveCompare;
    }

    public void setLiveness(String liveness) {
        this.liveness = liveness;
    }

    @Override
    public String toString() {
        // Embeds the full nested JsonInfo.toString text, or the word null when object is null.
        return "JsonInfoResponse(message=" + this.getMessage() + ", object=" + this.getObject() + ", strDataCompare=" + this.getStrDataCompare() + ", faceProb=" + this.getFaceProb() + ", strLiveCompare=" + this.getStrLiveCompare() + ", liveness=" + this.getLiveness() + ")";
    }
}
