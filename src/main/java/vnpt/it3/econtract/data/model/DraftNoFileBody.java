/*
 * Holds fifteen string values that Gson maps to and from JSON, each under the key named in its
 * @SerializedName annotation. Callers can fill it in two ways. One is the no-argument constructor
 * plus setters. The other is the fourteen-argument constructor, which sets every field except
 * loaiGtId, so that one has to be set on its own. equals, hashCode and toString all read the
 * fields through the getters and all cover the same fifteen fields, so equal objects keep equal
 * hash codes. No field has a default, so any value not set, or absent from the JSON, stays null.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DraftNoFileBody implements Serializable {

    @SerializedName("loaiGtId")
    @Expose
    public String loaiGtId;

    @SerializedName("contractId")
    @Expose
    public String contractId;

    @SerializedName("partyId")
    @Expose
    public String partyId;

    @SerializedName("amId")
    @Expose
    public String amId;

    @SerializedName("signerId")
    @Expose
    public String signerId;

    @SerializedName("templateGroupId")
    @Expose
    public String templateGroupId;

    @SerializedName("contractNumber")
    @Expose
    public String contractNumber;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("orderId")
    @Expose
    public String orderId;

    @SerializedName("sdt")
    @Expose
    public String sdt;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("ten")
    @Expose
    public String ten;

    @SerializedName("cmnd")
    @Expose
    public String cmnd;

    @SerializedName("ngayCap")
    @Expose
    public String ngayCap;

    @SerializedName("noiCap")
    @Expose
    public String noiCap;

    /**
     * Lets Gson build the object through a constructor and lets callers fill it field by field;
     * every field starts as null.
     */
    public DraftNoFileBody() {
    }

    /**
     * Every parameter is a String, so two swapped arguments still compile and silently land in the
     * wrong fields. Keep calls in this exact parameter order. loaiGtId is still null after this
     * call and needs setLoaiGtId.
     */
    public DraftNoFileBody(String contractId, String partyId, String amId, String signerId, String templateGroupId, String contractNumber, String title, String orderId, String sdt, String email, String ten, String cmnd, String ngayCap, String noiCap) {
        this.contractId = contractId;
        this.partyId = partyId;
        this.amId = amId;
        this.signerId = signerId;
        this.templateGroupId = templateGroupId;
        this.contractNumber = contractNumber;
        this.title = title;
        this.orderId = orderId;
        this.sdt = sdt;
        this.email = email;
        this.ten = ten;
        this.cmnd = cmnd;
        this.ngayCap = ngayCap;
        this.noiCap = noiCap;
    }

    /**
     * Keeps equals symmetric when subclassing. equals calls canEqual on its argument, so a
     * subclass that narrows canEqual refuses to match plain instances no matter which side the
     * comparison starts from.
     */
    public boolean canEqual(final Object other) {
        return other instanceof DraftNoFileBody;
    }

    @Override
    public boolean equals(final Object o) {
        // Comparing an object with itself returns at once without walking the fifteen fields.
        if (o == this) return true;
        if (!(o instanceof DraftNoFileBody)) return false;
        final DraftNoFileBody other = (DraftNoFileBody) o;
        // canEqual is called on the argument, not on this, so a subclass passed in decides whether
        // the comparison may succeed.
        if (!other.canEqual((Object) this)) return false;
        // Every field follows the same rule: two nulls match, a null never matches a non-null, and
        // otherwise String.equals decides. Comparison is therefore by content and case-sensitive.
        final Object this$contractId = this.getContractId();
        final Object other$contractId = other.getContractId();
        if (this$contractId == null ? other$contractId != null : !this$contractId.equals(other$contractId))
            return false;
        final Object this$partyId = this.getPartyId();
        final Object other$partyId = other.getPartyId();
        if (this$partyId == null ? other$partyId != null : !this$partyId.equals(other$partyId)) return false;
        final Object this$amId = this.getAmId();
        final Object other$amId = other.getAmId();
        if (this$amId == null ? other$amId != null : !this$amId.equals(other$amId)) return false;
        final Object this$signerId = this.getSignerId();
        final Object other$signerId = other.getSignerId();
        if (this$signerId == null ? other$signerId != null : !this$signerId.equals(other$signerId))
            return false;
        final Object this$templateGroupId = this.getTemplateGroupId();
        final Object other$templateGroupId = other.getTemplateGroupId();
        if (this$templateGroupId == null ? other$templateGroupId != null : !this$templateGroupId.equals(other$templateGroupId))
            return false;
        final Object this$contractNumber = this.getContractNumber();
        final Object other$contractNumber = other.getContractNumber();
        if (this$contractNumber == null ? other$contractNumber != null : !this$contractNumber.equals(other$contractNumber))
            return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$orderId = this.getOrderId();
        final Object other$orderId = other.getOrderId();
        if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId)) return false;
        final Object this$sdt = this.getSdt();
        final Object other$sdt = other.getSdt();
        if (this$sdt == null ? other$sdt != null : !this$sdt.equals(other$sdt)) return false;
        final Object this$email = this.getEmail();
        final Object other$email = other.getEmail();
        if (this$email == null ? other$email != null : !this$email.equals(other$email)) return false;
        final Object this$ten = this.getTen();
        final Object other$ten = other.getTen();
        if (this$ten == null ? other$ten != null : !this$ten.equals(other$ten)) return false;
        final Object this$cmnd = this.getCmnd();
        final Object other$cmnd = other.getCmnd();
        if (this$cmnd == null ? other$cmnd != null : !this$cmnd.equals(other$cmnd)) return false;
        final Object this$ngayCap = this.getNgayCap();
        final Object other$ngayCap = other.getNgayCap();
        if (this$ngayCap == null ? other$ngayCap != null : !this$ngayCap.equals(other$ngayCap)) return false;
        final Object this$noiCap = this.getNoiCap();
        final Object other$noiCap = other.getNoiCap();
        if (this$noiCap == null ? other$noiCap != null : !this$noiCap.equals(other$noiCap)) return false;
        // loaiGtId is compared last but still counts. Two objects built from identical constructor
        // arguments are unequal if setLoaiGtId was called on only one of them.
        final Object this$loaiGtId = this.getLoaiGtId();
        final Object other$loaiGtId = other.getLoaiGtId();
        if (this$loaiGtId == null ? other$loaiGtId != null : !this$loaiGtId.equals(other$loaiGtId))
            return false;
        return true;
    }

    /**
     * Getters return the stored value, null included. equals, hashCode and toString all go through
     * them rather than reading the fields directly.
     */
    public String getAmId() {
        return this.amId;
    }

    public String getCmnd() {
        return this.cmnd;
    }

    public String getContractId() {
        return this.contractId;
    }

    public String getContractNumber() {
        return this.contractNumber;
    }

    public String getEmail() {
        return this.email;
    }

    public String getLoaiGtId() {
        return this.loaiGtId;
    }

    public String getNgayCap() {
        return this.ngayCap;
    }

    public String getNoiCap() {
        return this.noiCap;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getPartyId() {
        return this.partyId;
    }

    public String getSdt() {
        return this.sdt;
    }

    public String getSignerId() {
        return this.signerId;
    }

    public String getTemplateGroupId() {
        return this.templateGroupId;
    }

    public String getTen() {
        return this.ten;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in the order equals uses, multiplies by 59 and adds that
        // field's hash, or 43 for a null. int overflow wraps silently, which is harmless for a
        // hash. When adding a field, hash only fields that equals also compares; otherwise two
        // equal objects could get different hashes.
        final int PRIME = 59;
        int result = 1;
        final Object $contractId = this.getContractId();
        result = result * PRIME + ($contractId == null ? 43 : $contractId.hashCode());
        final Object $partyId = this.getPartyId();
        result = result * PRIME + ($partyId == null ? 43 : $partyId.hashCode());
        final Object $amId = this.getAmId();
        result = result * PRIME + ($amId == null ? 43 : $amId.hashCode());
        final Object $signerId = this.getSignerId();
        result = result * PRIME + ($signerId == null ? 43 : $signerId.hashCode());
        final Object $templateGroupId = this.getTemplateGroupId();
        result = result * PRIME + ($templateGroupId == null ? 43 : $templateGroupId.hashCode());
        final Object $contractNumber = this.getContractNumber();
        result = result * PRIME + ($contractNumber == null ? 43 : $contractNumber.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $orderId = this.getOrderId();
        result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
        final Object $sdt = this.getSdt();
        result = result * PRIME + ($sdt == null ? 43 : $sdt.hashCode());
        final Object $email = this.getEmail();
        result = result * PRIME + ($email == null ? 43 : $email.hashCode());
        final Object $ten = this.getTen();
        result = result * PRIME + ($ten == null ? 43 : $ten.hashCode());
        final Object $cmnd = this.getCmnd();
        result = result * PRIME + ($cmnd == null ? 43 : $cmnd.hashCode());
        final Object $ngayCap = this.getNgayCap();
        result = result * PRIME + ($ngayCap == null ? 43 : $ngayCap.hashCode());
        final Object $noiCap = this.getNoiCap();
        result = result * PRIME + ($noiCap == null ? 43 : $noiCap.hashCode());
        // The last step, so the result depends on loaiGtId just as equals does.
        final Object $loaiGtId = this.getLoaiGtId();
        result = result * PRIME + ($loaiGtId == null ? 43 : $loaiGtId.hashCode());
        return result;
    }

    /**
     * Setters accept null and empty strings without any check; the null branches in equals and
     * hashCode exist to handle exactly that.
     */
    public void setAmId(final String amId) {
        this.amId = amId;
    }

    public void setCmnd(final String cmnd) {
        this.cmnd = cmnd;
    }

    public void setContractId(final String contractId) {
        this.contractId = contractId;
    }

    public void setContractNumber(final String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setLoaiGtId(final String loaiGtId) {
        this.loaiGtId = loaiGtId;
    }

    public void setNgayCap(final String ngayCap) {
        this.ngayCap = ngayCap;
    }

    public void setNoiCap(final String noiCap) {
        this.noiCap = noiCap;
    }

    public void setOrderId(final String orderId) {
        this.orderId = orderId;
    }

    public void setPartyId(final String partyId) {
        this.partyId = partyId;
    }

    public void setSdt(final String sdt) {
        this.sdt = sdt;
    }

    public void setSignerId(final String signerId) {
        this.signerId = signerId;
    }

    public void setTemplateGroupId(final String templateGroupId) {
        this.templateGroupId = templateGroupId;
    }

    public void setTen(final String ten) {
        this.ten = ten;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Null values print as the text null, and loaiGtId comes last, as in equals and hashCode.
        // Every one of the fifteen values is printed in full, so logging this string records all
        // of them.
        return "DraftNoFileBody(contractId=" + this.getContractId() + ", partyId=" + this.getPartyId() + ", amId=" + this.getAmId() + ", signerId=" + this.getSignerId() + ", templateGroupId=" + this.getTemplateGroupId() + ", contractNumber=" + this.getContractNumber() + ", title=" + this.getTitle() + ", orderId=" + this.getOrderId() + ", sdt=" + this.getSdt() + ", email=" + this.getEmail() + ", ten=" + this.getTen() + ", cmnd=" + this.getCmnd() + ", ngayCap=" + this.getNgayCap() + ", noiCap=" + this.getNoiCap() + ", loaiGtId=" + this.getLoaiGtId() + ")";
    }
}
