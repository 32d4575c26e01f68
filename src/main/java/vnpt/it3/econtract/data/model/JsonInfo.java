/*
 * Holds one JSON object of thirty text values as a Gson-mapped bean, with each Java field bound to
 * a snake_case key by its @SerializedName and preset to the empty string. Gson fills the public
 * fields directly, and the getters and setters give the same access through methods. equals,
 * hashCode and toString all read the fields through the getters, in one fixed order that matches
 * declaration order. Two instances are therefore equal exactly when every pair of field values is
 * equal or both are null. No field is checked, trimmed or converted, so whatever text the JSON
 * carries, including null, is kept as given.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String and nothing is marked transient, so Java serialization writes all
 * thirty. No serialVersionUID is declared, so the JVM computes one from the class shape, and
 * adding, removing or retyping a field changes it.
 */
public class JsonInfo implements Serializable {
    @SerializedName("msg_back")
    public String msgBack="";

    /**
     * The empty-string initializer survives only when the key is absent. Gson builds the object
     * through the implicit no-argument constructor, so initializers run. It then overwrites each
     * field whose key appears, and a JSON null stores null rather than keeping "".
     */
    @SerializedName("birth_day")
    public String birthDay="";

    @SerializedName("back_type_id")
    public String backTypeId="";

    /**
     * Keys ending in _prob are declared as String. Gson's String adapter accepts a JSON number or
     * boolean and stores its text as read, so 0.970 and 0.97 arrive as different strings and are
     * compared as text, not numerically.
     */
    @SerializedName("citizen_id_prob")
    public String citizenIdProb="";

    @SerializedName("recent_location")
    public String recentLocation="";

    /**
     * idProbs is a single String. If the payload sends an array or object under id_probs, Gson
     * fails the whole parse with a JsonSyntaxException instead of joining the elements.
     */
    @SerializedName("id_probs")
    public String idProbs="";

    @SerializedName("type_id")
    public String typeId="";

    @SerializedName("issue_place")
    public String issuePlace="";

    @SerializedName("issue_place_prob")
    public String issuePlaceProb="";

    @SerializedName("nation_policy")
    public String nationPolicy="";

    @SerializedName("name_prob")
    public String nameProb="";

    @SerializedName("nationality")
    public String nationality="";

    @SerializedName("birth_day_prob")
    public String birthDayProb="";

    @SerializedName("card_type")
    public String cardType="";

    @SerializedName("gender_prob")
    public String genderProb="";

    @SerializedName("name")
    public String name="";

    /**
     * id and citizen_id are separate keys and separate fields; nothing in this class copies one
     * into the other or checks that they agree.
     */
    @SerializedName("id")
    public String id="";

    @SerializedName("gender")
    public String gender="";

    @SerializedName("origin_location")
    public String originLocation="";

    @SerializedName("nationality_prob")
    public String nationalityProb="";

    @SerializedName("issue_date")
    public String issueDate="";

    @SerializedName("recent_location_prob")
    public String recentLocationProb="";

    @SerializedName("issue_date_prob")
    public String issueDateProb="";

    @SerializedName("citizen_id")
    public String citizenId="";

    @SerializedName("valid_date")
    public String validDate="";

    @SerializedName("valid_date_prob")
    public String validDateProb="";

    @SerializedName("origin_location_prob")
    public String originLocationProb="";

    /**
     * msg and msg_back are independent keys; either can be present, empty or null without
     * affecting the other.
     */
    @SerializedName("msg")
    public String msg="";

    @SerializedName("birth_place")
    public String birthPlace="";

    @SerializedName("birth_place_prob")
    public String birthPlaceProb="";

    /**
     * Returns true for any JsonInfo, including subclasses. equals calls this on the other object,
     * so a subclass that overrides canEqual to require its own type makes both a.equals(b) and
     * b.equals(a) false, which keeps equality symmetric.
     */
    public boolean canEqual(Object other) {
        return other instanceof JsonInfo;
    }

    @Override
    public boolean equals(Object o) {
        // The identity check skips all thirty comparisons when an object is compared with itself.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without touching any field.
        if (!(o instanceof JsonInfo)) return false;
        // The cast cannot fail once the instanceof check above has passed.
        final JsonInfo other = (JsonInfo) o;
        if (!other.canEqual((Object) this)) return false;
        // Each field is read through its getter, so a subclass that overrides a getter changes
        // what is compared. The null test before calling equals makes two nulls match and makes
        // null unequal to "".
        final Object this$msgBack = this.getMsgBack();
        final Object other$msgBack = other.getMsgBack();
        // The first mismatch returns false at once, and later fields are not read.
        if (this$msgBack == null ? other$msgBack != null : !this$msgBack.equals(other$msgBack))
            return false;
        final Object this$birthDay = this.getBirthDay();
        final Object other$birthDay = other.getBirthDay();
        // Dates are compared as raw text, so the same day written with different separators or
        // digit padding makes the two objects unequal.
        if (this$birthDay == null ? other$birthDay != null : !this$birthDay.equals(other$birthDay))
            return false;
        final Object this$backTypeId = this.getBackTypeId();
        final Object other$backTypeId = other.getBackTypeId();
        if (this$backTypeId == null ? other$backTypeId != null : !this$backTypeId.equals(other$backTypeId))
            return false;
        final Object this$citizenIdProb = this.getCitizenIdProb();
        final Object other$citizenIdProb = other.getCitizenIdProb();
        if (this$citizenIdProb == null ? other$citizenIdProb != null : !this$citizenIdProb.equals(other$citizenIdProb))
            return false;
        final Object this$recentLocation = this.getRecentLocation();
        final Object other$recentLocation = other.getRecentLocation();
        if (this$recentLocation == null ? other$recentLocation != null : !this$recentLocation.equals(other$recentLocation))
            return false;
        final Object this$idProbs = this.getIdProbs();
        final Object other$idProbs = other.getIdProbs();
        if (this$idProbs == null ? other$idProbs != null : !this$idProbs.equals(other$idProbs))
            return false;
        final Object this$typeId = this.getTypeId();
        final Object other$typeId = other.getTypeId();
        if (this$typeId == null ? other$typeId != null : !this$typeId.equals(other$typeId))
            return false;
        final Object this$issuePlace = this.getIssuePlace();
        final Object other$issuePlace = other.getIssuePlace();
        if (this$issuePlace == null ? other$issuePlace != null : !this$issuePlace.equals(other$issuePlace))
            return false;
        final Object this$issuePlaceProb = this.getIssuePlaceProb();
        final Object other$issuePlaceProb = other.getIssuePlaceProb();
        if (this$issuePlaceProb == null ? other$issuePlaceProb != null : !this$issuePlaceProb.equals(other$issuePlaceProb))
            return false;
        final Object this$nationPolicy = this.getNationPolicy();
        final Object other$nationPolicy = other.getNationPolicy();
        if (this$nationPolicy == null ? other$nationPolicy != null : !this$nationPolicy.equals(other$nationPolicy))
            return false;
        final Object this$nameProb = this.getNameProb();
        final Object other$nameProb = other.getNameProb();
        if (this$nameProb == null ? other$nameProb != null : !this$nameProb.equals(other$nameProb))
            return false;
        final Object this$nationality = this.getNationality();
        final Object other$nationality = other.getNationality();
        if (this$nationality == null ? other$nationality != null : !this$nationality.equals(other$nationality))
            return false;
        final Object this$birthDayProb = this.getBirthDayProb();
        final Object other$birthDayProb = other.getBirthDayProb();
        if (this$birthDayProb == null ? other$birthDayProb != null : !this$birthDayProb.equals(other$birthDayProb))
            return false;
        final Object this$cardType = this.getCardType();
        final Object other$cardType = other.getCardType();
        if (this$cardType == null ? other$cardType != null : !this$cardType.equals(other$cardType))
            return false;
        final Object this$genderProb = this.getGenderProb();
        final Object other$genderProb = other.getGenderProb();
        if (this$genderProb == null ? other$genderProb != null : !this$genderProb.equals(other$genderProb))
            return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        // String.equals is exact and case-sensitive: "ABC" and "abc" differ, and so do "x" and "
        // x", since no trimming happens on input.
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$gender = this.getGender();
        final Object other$gender = other.getGender();
        if (this$gender == null ? other$gender != null : !this$gender.equals(other$gender))
            return false;
        final Object this$originLocation = this.getOriginLocation();
        final Object other$originLocation = other.getOriginLocation();
        if (this$originLocation == null ? other$originLocation != null : !this$originLocation.equals(other$originLocation))
            return false;
        final Object this$nationalityProb = this.getNationalityProb();
        final Object other$nationalityProb = other.getNationalityProb();
        if (this$nationalityProb == null ? other$nationalityProb != null : !this$nationalityProb.equals(other$nationalityProb))
            return false;
        final Object this$issueDate = this.getIssueDate();
        final Object other$issueDate = other.getIssueDate();
        if (this$issueDate == null ? other$issueDate != null : !this$issueDate.equals(other$issueDate))
            return false;
        final Object this$recentLocationProb = this.getRecentLocationProb();
        final Object other$recentLocationProb = other.getRecentLocationProb();
        if (this$recentLocationProb == null ? other$recentLocationProb != null : !this$recentLocationProb.equals(other$recentLocationProb))
            return false;
        final Object this$issueDateProb = this.getIssueDateProb();
        final Object other$issueDateProb = other.getIssueDateProb();
        if (this$issueDateProb == null ? other$issueDateProb != null : !this$issueDateProb.equals(other$issueDateProb))
            return false;
        final Object this$citizenId = this.getCitizenId();
        final Object other$citizenId = other.getCitizenId();
        // citizenId is compared on its own, so two objects with the same id but different
        // citizenId are still unequal.
        if (this$citizenId == null ? other$citizenId != null : !this$citizenId.equals(other$citizenId))
            return false;
        final Object this$validDate = this.getValidDate();
        final Object other$validDate = other.getValidDate();
        if (this$validDate == null ? other$validDate != null : !this$validDate.equals(other$validDate))
            return false;
        final Object this$validDateProb = this.getValidDateProb();
        final Object other$validDateProb = other.getValidDateProb();
        if (this$validDateProb == null ? other$validDateProb != null : !this$validDateProb.equals(other$validDateProb))
            return false;
        final Object this$originLocationProb = this.getOriginLocationProb();
        final Object other$originLocationProb = other.getOriginLocationProb();
        if (this$originLocationProb == null ? other$originLocationProb != null : !this$originLocationProb.equals(other$originLocationProb))
            return false;
        final Object this$msg = this.getMsg();
        final Object other$msg = other.getMsg();
        if (this$msg == null ? other$msg != null : !this$msg.equals(other$msg)) return false;
        final Object this$birthPlace = this.getBirthPlace();
        final Object other$birthPlace = other.getBirthPlace();
        if (this$birthPlace == null ? other$birthPlace != null : !this$birthPlace.equals(other$birthPlace))
            return false;
        final Object this$birthPlaceProb = this.getBirthPlaceProb();
        final Object other$birthPlaceProb = other.getBirthPlaceProb();
        if (this$birthPlaceProb == null ? other$birthPlaceProb != null : !this$birthPlaceProb.equals(other$birthPlaceProb))
            return false;
        // Reached only when all thirty fields match pairwise. hashCode depends on this, because
        // equal objects fold the same thirty values in the same order and so get the same hash.
        return true;
    }

    @Override
    public int hashCode() {
        // result starts at 1, and each field does result = result * 59 + (field hash, or 43 for
        // null), in the same field order as equals.
        final int PRIME = 59;
        int result = 1;
        final Object $msgBack = this.getMsgBack();
        // With msgBack "" the first step gives 1*59+0 = 59, since the empty string hashes to 0;
        // with msgBack null it gives 1*59+43 = 102.
        result = result * PRIME + ($msgBack == null ? 43 : $msgBack.hashCode());
        final Object $birthDay = this.getBirthDay();
        result = result * PRIME + ($birthDay == null ? 43 : $birthDay.hashCode());
        final Object $backTypeId = this.getBackTypeId();
        result = result * PRIME + ($backTypeId == null ? 43 : $backTypeId.hashCode());
        final Object $citizenIdProb = this.getCitizenIdProb();
        result = result * PRIME + ($citizenIdProb == null ? 43 : $citizenIdProb.hashCode());
        final Object $recentLocation = this.getRecentLocation();
        result = result * PRIME + ($recentLocation == null ? 43 : $recentLocation.hashCode());
        final Object $idProbs = this.getIdProbs();
        result = result * PRIME + ($idProbs == null ? 43 : $idProbs.hashCode());
        final Object $typeId = this.getTypeId();
        result = result * PRIME + ($typeId == null ? 43 : $typeId.hashCode());
        final Object $issuePlace = this.getIssuePlace();
        result = result * PRIME + ($issuePlace == null ? 43 : $issuePlace.hashCode());
        final Object $issuePlaceProb = this.getIssuePlaceProb();
        result = result * PRIME + ($issuePlaceProb == null ? 43 : $issuePlaceProb.hashCode());
        final Object $nationPolicy = this.getNationPolicy();
        result = result * PRIME + ($nationPolicy == null ? 43 : $nationPolicy.hashCode());
        final Object $nameProb = this.getNameProb();
        result = result * PRIME + ($nameProb == null ? 43 : $nameProb.hashCode());
        final Object $nationality = this.getNationality();
        result = result * PRIME + ($nationality == null ? 43 : $nationality.hashCode());
        final Object $birthDayProb = this.getBirthDayProb();
        result = result * PRIME + ($birthDayProb == null ? 43 : $birthDayProb.hashCode());
        final Object $cardType = this.getCardType();
        result = result * PRIME + ($cardType == null ? 43 : $cardType.hashCode());
        final Object $genderProb = this.getGenderProb();
        result = result * PRIME + ($genderProb == null ? 43 : $genderProb.hashCode());
        final Object $name = this.getName();
        // The field list must change in equals, hashCode and toString together. A field folded
        // here but left out of equals would let equal objects get different hashes and break
        // HashMap and HashSet lookups.
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $gender = this.getGender();
        result = result * PRIME + ($gender == null ? 43 : $gender.hashCode());
        final Object $originLocation = this.getOriginLocation();
        result = result * PRIME + ($originLocation == null ? 43 : $originLocation.hashCode());
        final Object $nationalityProb = this.getNationalityProb();
        result = result * PRIME + ($nationalityProb == null ? 43 : $nationalityProb.hashCode());
        final Object $issueDate = this.getIssueDate();
        result = result * PRIME + ($issueDate == null ? 43 : $issueDate.hashCode());
        final Object $recentLocationProb = this.getRecentLocationProb();
        result = result * PRIME + ($recentLocationProb == null ? 43 : $recentLocationProb.hashCode());
        final Object $issueDateProb = this.getIssueDateProb();
        result = result * PRIME + ($issueDateProb == null ? 43 : $issueDateProb.hashCode());
        final Object $citizenId = this.getCitizenId();
        result = result * PRIME + ($citizenId == null ? 43 : $citizenId.hashCode());
        final Object $validDate = this.getValidDate();
        result = result * PRIME + ($validDate == null ? 43 : $validDate.hashCode());
        final Object $validDateProb = this.getValidDateProb();
        result = result * PRIME + ($validDateProb == null ? 43 : $validDateProb.hashCode());
        final Object $originLocationProb = this.getOriginLocationProb();
        result = result * PRIME + ($originLocationProb == null ? 43 : $originLocationProb.hashCode());
        final Object $msg = this.getMsg();
        result = result * PRIME + ($msg == null ? 43 : $msg.hashCode());
        final Object $birthPlace = this.getBirthPlace();
        result = result * PRIME + ($birthPlace == null ? 43 : $birthPlace.hashCode());
        final Object $birthPlaceProb = this.getBirthPlaceProb();
        result = result * PRIME + ($birthPlaceProb == null ? 43 : $birthPlaceProb.hashCode());
        // For a fresh instance every field is "", so each step adds 0 and the result is 59
        // multiplied by itself thirty times with silent int wraparound. Overflow does not matter
        // here; only agreement with equals does.
        return result;
    }

    /**
     * Returns the field as stored, which is null if Gson read a JSON null or a setter stored null.
     * equals, hashCode and toString all go through these accessors.
     */
    public String getMsgBack() {
        return this.msgBack;
    }

    public String getBirthDay() {
        return this.birthDay;
    }

    public String getBackTypeId() {
        return this.backTypeId;
    }

    public String getCitizenIdProb() {
        return this.citizenIdProb;
    }

    public String getRecentLocation() {
        return this.recentLocation;
    }

    public String getIdProbs() {
        return this.idProbs;
    }

    public String getTypeId() {
        return this.typeId;
    }

    public String getIssuePlace() {
        return this.issuePlace;
    }

    public String getIssuePlaceProb() {
        return this.issuePlaceProb;
    }

    public String getNationPolicy() {
        return this.nationPolicy;
    }

    public String getNameProb() {
        return this.nameProb;
    }

    public String getNationality() {
        return this.nationality;
    }

    public String getBirthDayProb() {
        return this.birthDayProb;
    }

    public String getCardType() {
        return this.cardType;
    }

    public String getGenderProb() {
        return this.genderProb;
    }

    public String getName() {
        return this.name;
    }

    public String getId() {
        return this.id;
    }

    public String getGender() {
        return this.gender;
    }

    public String getOriginLocation() {
        return this.originLocation;
    }

    public String getNationalityProb() {
        return this.nationalityProb;
    }

    public String getIssueDate() {
        return this.issueDate;
    }

    public String getRecentLocationProb() {
        return this.recentLocationProb;
    }

    public String getIssueDateProb() {
        return this.issueDateProb;
    }

    public String getCitizenId() {
        return this.citizenId;
    }

    public String getValidDate() {
        return this.validDate;
    }

    public String getValidDateProb() {
        return this.validDateProb;
    }

    public String getOriginLocationProb() {
        return this.originLocationProb;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getBirthPlace() {
        return this.birthPlace;
    }

    public String getBirthPlaceProb() {
        return this.birthPlaceProb;
    }

    /**
     * Setters assign without any check, so null, blank or untrimmed text is stored as given and
     * then compared exactly as stored.
     */
    public void setMsgBack(String msgBack) {
        this.msgBack = msgBack;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setBackTypeId(String backTypeId) {
        this.backTypeId = backTypeId;
    }

    public void setCitizenIdProb(String citizenIdProb) {
        this.citizenIdProb = citizenIdProb;
    }

    public void setRecentLocation(String recentLocation) {
        this.recentLocation = recentLocation;
    }

    public void setIdProbs(String idProbs) {
        this.idProbs = idProbs;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setIssuePlace(String issuePlace) {
        this.issuePlace = issuePlace;
    }

    public void setIssuePlaceProb(String issuePlaceProb) {
        this.issuePlaceProb = issuePlaceProb;
    }

    public void setNationPolicy(String nationPolicy) {
        this.nationPolicy = nationPolicy;
    }

    public void setNameProb(String nameProb) {
        this.nameProb = nameProb;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setBirthDayProb(String birthDayProb) {
        this.birthDayProb = birthDayProb;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setGenderProb(String genderProb) {
        this.genderProb = genderProb;
    }

    /**
     * After setName(null), name matches only another null name in equals and adds 43 in hashCode.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setOriginLocation(String originLocation) {
        this.originLocation = originLocation;
    }

    public void setNationalityProb(String nationalityProb) {
        this.nationalityProb = nationalityProb;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setRecentLocationProb(String recentLocationProb) {
        this.recentLocationProb = recentLocationProb;
    }

    public void setIssueDateProb(String issueDateProb) {
        this.issueDateProb = issueDateProb;
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setValidDateProb(String validDateProb) {
        this.validDateProb = validDateProb;
    }

    public void setOriginLocationProb(String originLocationProb) {
        this.originLocationProb = originLocationProb;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public void setBirthPlaceProb(String birthPlaceProb) {
        this.birthPlaceProb = birthPlaceProb;
    }

    @Override
    public String toString() {
        // Concatenation prints a null field as the word null and an empty field as nothing after
        // "=", so "msgBack=null" and "msgBack=" tell the two cases apart.
        return "JsonInfo(msgBack=" + this.getMsgBack() + ", birthDay=" + this.getBirthDay() + ", backTypeId=" + this.getBackTypeId() + ", citizenIdProb=" + this.getCitizenIdProb() + ", recentLocation=" + this.getRecentLocation() + ", idProbs=" + this.getIdProbs() + ", typeId=" + this.getTypeId() + ", issuePlace=" + this.getIssuePlace() + ", issuePlaceProb=" + this.getIssuePlaceProb() + ", nationPolicy=" + this.getNationPolicy() + ", nameProb=" + this.getNameProb() + ", nationality=" + this.getNationality() + ", birthDayProb=" + this.getBirthDayProb() + ", cardType=" + this.getCardType() + ", genderProb=" + this.getGenderProb() + ", name=" + this.getName() + ", id=" + this.getId() + ", gender=" + this.getGender() + ", originLocation=" + this.getOriginLocation() + ", nationalityProb=" + this.getNationalityProb() + ", issueDate=" + this.getIssueDate() + ", recentLocationProb=" + this.getRecentLocationProb() + ", issueDateProb=" + this.getIssueDateProb() + ", citizenId=" + this.getCitizenId() + ", validDate=" + this.getValidDate() + ", validDateProb=" + this.getValidDateProb() + ", originLocationProb=" + this.getOriginLocationProb() + ", msg=" + this.getMsg() + ", birthPlace=" + this.getBirthPlace() + ", birthPlaceProb=" + this.getBirthPlaceProb() + ")";
    }
}
