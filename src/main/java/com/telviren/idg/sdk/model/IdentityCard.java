/*
 * Gson model of an identity-card reply: most text fields, such as the name, birth day or issue
 * place, sit beside a float field whose key adds _prob, and the rest are type ids, warnings and a
 * message. Each field is bound to its JSON key by @SerializedName, and the accessors only read and
 * write the fields, with no checks or conversions.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IdentityCard {

    /**
     * A primitive int, so a reply without back_type_id leaves 0 here, the same as a real 0; typeId
     * below behaves the same way.
     */
    @SerializedName("back_type_id")
    private int backTypeId;
    /**
     * Fields named with underscores keep the spelling of their key, and their accessors do too, as
     * in getBack_expire_warning, getExpire_warning and getWarning_msg.
     */
    @SerializedName("back_expire_warning")
    private String back_expire_warning;
    /**
     * Dates such as birth_day, issue_date and valid_date are stored as the reply's raw text;
     * nothing in this class parses or checks their format.
     */
    @SerializedName("birth_day")
    private String birthDay;

    @Expose
    @SerializedName("birth_day_prob")
    private float birthDayProb;
    @SerializedName("card_type")
    private String cardType;

    @Expose
    @SerializedName("citizen_id_prob")
    private float citizenIdProb;

    // cảnh báo thời gian hết hạn giấy chứng minh nhân dân
    @SerializedName("expire_warning")
    private String expire_warning;



    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("gender_prob")
    private float genderProb;

    @SerializedName("id")
    private String id;
    /**
     * Two keys score the id besides citizen_id_prob: id_fake_prob is one float, while id_probs
     * below is read as a single String, not as a list.
     */
    @Expose
    @SerializedName("id_fake_prob")
    private float idFakeProb;
    @Expose
    @SerializedName("id_probs")
    private String idProbs;

    @SerializedName("issue_date")
    private String issueDate;

    /**
     * A score key missing from the reply leaves its float at 0, so an absent score can't be told
     * from a score of 0.
     */
    @Expose
    @SerializedName("issue_date_prob")
    private float issueDateProb;

    @SerializedName("issue_place")
    private String issuePlace;

    @Expose
    @SerializedName("issue_place_prob")
    private float issuePlaceProb;

    /**
     * The key "msg" is bound to a field called message; Gson matches by the annotation, so the
     * field can be renamed but the key must stay.
     */
    @SerializedName("msg")
    private String message;

    // name
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("name_prob")
    private float nameProb;

    @SerializedName("nationality")
    private String nationality;

    @Expose
    @SerializedName("nationality_prob")
    private float nationalityProb;

    @SerializedName("origin_location")
    private String originLocation;

    @Expose
    @SerializedName("origin_location_prob")
    private float originLocationProb;

    @SerializedName("recent_location")
    private String recentLocation;

    @Expose
    @SerializedName("recent_location_prob")
    private float recentLocationProb;

    @SerializedName("type_id")
    private int typeId;

    @SerializedName("valid_date")
    private String validDate;

    @Expose
    @SerializedName("valid_date_prob")
    private float validDateProb;

    /**
     * Left null, not empty, when the reply has no warning_msg key.
     */
    @SerializedName("warning_msg")
    private List<String> warning_msg;

    /**
     * Unlike id_probs, issue_date_probs is read as a list of floats; the explicit null matches
     * what Gson leaves when the key is absent.
     */
    @Expose
    @SerializedName("issue_date_probs")
    private List<Float> issueDateProbs = null;

    /**
     * Getters hand back the stored values themselves; for getIssueDateProbs and getWarning_msg
     * that is the list object, so a caller's changes to it show in this card.
     */
    public int getBackTypeId() {
        return backTypeId;
    }

    public String getBack_expire_warning() {
        return back_expire_warning;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public float getBirthDayProb() {
        return birthDayProb;
    }

    public String getCardType() {
        return cardType;
    }

    public float getCitizenIdProb() {
        return citizenIdProb;
    }

    public String getExpire_warning() {
        return expire_warning;
    }

    public String getGender() {
        return gender;
    }

    public float getGenderProb() {
        return genderProb;
    }

    public String getId() {
        return id;
    }

    public float getIdFakeProb() {
        return idFakeProb;
    }

    public String getIdProbs() {
        return idProbs;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public float getIssueDateProb() {
        return issueDateProb;
    }

    public List<Float> getIssueDateProbs() {
        return issueDateProbs;
    }

    public String getIssuePlace() {
        return issuePlace;
    }

    public float getIssuePlaceProb() {
        return issuePlaceProb;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public float getNameProb() {
        return nameProb;
    }

    public String getNationality() {
        return nationality;
    }

    public float getNationalityProb() {
        return nationalityProb;
    }

    public String getOriginLocation() {
        return originLocation;
    }

    public float getOriginLocationProb() {
        return originLocationProb;
    }

    public String getRecentLocation() {
        return recentLocation;
    }

    public float getRecentLocationProb() {
        return recentLocationProb;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getValidDate() {
        return validDate;
    }

    public float getValidDateProb() {
        return validDateProb;
    }

    public List<String> getWarning_msg() {
        return warning_msg;
    }

    /**
     * Setters store what they are given without checks, so null or out-of-range scores are
     * accepted as they are.
     */
    public void setBackTypeId(int backTypeId) {
        this.backTypeId = backTypeId;
    }

    public void setBack_expire_warning(String back_expire_warning) {
        this.back_expire_warning = back_expire_warning;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setBirthDayProb(float birthDayProb) {
        this.birthDayProb = birthDayProb;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCitizenIdProb(float citizenIdProb) {
        this.citizenIdProb = citizenIdProb;
    }

    public void setExpire_warning(String expire_warning) {
        this.expire_warning = expire_warning;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderProb(float genderProb) {
        this.genderProb = genderProb;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdFakeProb(float idFakeProb) {
        this.idFakeProb = idFakeProb;
    }

    public void setIdProbs(String idProbs) {
        this.idProbs = idProbs;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setIssueDateProb(float issueDateProb) {
        this.issueDateProb = issueDateProb;
    }

    /**
     * The list passed in is kept, not copied; later changes to it by the caller change this card's
     * scores.
     */
    public void setIssueDateProbs(List<Float> issueDateProbs) {
        this.issueDateProbs = issueDateProbs;
    }

    public void setIssuePlace(String issuePlace) {
        this.issuePlace = issuePlace;
    }

    public void setIssuePlaceProb(float issuePlaceProb) {
        this.issuePlaceProb = issuePlaceProb;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameProb(float nameProb) {
        this.nameProb = nameProb;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNationalityProb(float nationalityProb) {
        this.nationalityProb = nationalityProb;
    }

    public void setOriginLocation(String originLocation) {
        this.originLocation = originLocation;
    }

    public void setOriginLocationProb(float originLocationProb) {
        this.originLocationProb = originLocationProb;
    }

    public void setRecentLocation(String recentLocation) {
        this.recentLocation = recentLocation;
    }

    public void setRecentLocationProb(float recentLocationProb) {
        this.recentLocationProb = recentLocationProb;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setValidDateProb(float validDateProb) {
        this.validDateProb = validDateProb;
    }

    /**
     * Like setIssueDateProbs, this keeps the caller's list itself.
     */
    public void setWarning_msg(List<String> warning_msg) {
        this.warning_msg = warning_msg;

    }
}
