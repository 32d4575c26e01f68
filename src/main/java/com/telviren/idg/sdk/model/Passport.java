/*
 * Holds one passport reading that Gson fills by reflection on the private fields. Renaming a field
 * leaves the JSON mapping unchanged, while editing a SerializedName string changes which key it
 * reads. Each field has a plain getter and setter that stores or returns the value without checks.
 * Only the score fields carry Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation
 * would fill the scores and leave every field without Expose, such as id, name and the dates,
 * null.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one passport reading. Each text value has a float score under the same key plus
 * "_prob". A key missing from the JSON, or sent as null, leaves strings and the list null and
 * scores 0.0, so a 0.0 score cannot be told apart from an absent one. This class is not
 * Serializable.
 */
public class Passport {

    /**
     * Text read from id, which is a separate key from passport_no and has its own scores.
     */
    @SerializedName("id")
    private String id;

    /**
     * The score for the whole id field. It is distinct from idProbs below, whose name differs by
     * one letter and which holds a String.
     */
    @Expose
    @SerializedName("id_prob")
    private float idProb;

    /**
     * Held as one String. A JSON array or object under id_probs makes Gson throw while parsing. A
     * number or boolean is stored as its text.
     */
    @Expose
    @SerializedName("id_probs")
    private String idProbs;

    @SerializedName("passport_no")
    private String passport_no;

    @Expose
    @SerializedName("passport_no_prob")
    private float passportNoProb;

    /**
     * Same rule as idProbs: a String only, and structured JSON under this key fails the whole
     * parse.
     */
    @Expose
    @SerializedName("passport_no_probs")
    private String passportNoProbs;

    /**
     * type_id is a String in this class, so a JSON number under it is stored as its text; for
     * example, 2 becomes "2".
     */
    @SerializedName("type_id")
    private String type_id;

    @SerializedName("code_number")
    private String code_number;

    @Expose
    @SerializedName("code_number_prob")
    private float codeNumberProb;

    /**
     * card_type has no paired score, while card_sub_type has one.
     */
    @SerializedName("card_type")
    private String card_type;

    @SerializedName("card_sub_type")
    private String card_sub_type;

    @Expose
    @SerializedName("card_sub_type_prob")
    private float cardSubTypeProb;

    /**
     * name and nationality hold the text as read, with no trimming or case change here.
     */
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("name_prob")
    private float nameProb;

    /**
     * Text fields keep the JSON spelling as Java names, so their accessors read like
     * getBirth_place, while the scores use camel case like getBirthPlaceProb.
     */
    @SerializedName("birth_place")
    private String birth_place;

    @Expose
    @SerializedName("birth_place_prob")
    private float birthPlaceProb;

    @SerializedName("birth_day")
    private String birth_day;

    @Expose
    @SerializedName("birth_day_prob")
    private float birthDayProb;

    /**
     * gender is free text, and nothing here limits it to a set of values.
     */
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("gender_prob")
    private float genderProb;

    @SerializedName("nationality")
    private String nationality;

    @Expose
    @SerializedName("nationality_prob")
    private float nationalityProb;

    /**
     * citizen_id is mapped separately from id and from passport_no.
     */
    @SerializedName("citizen_id")
    private String citizen_id;

    @Expose
    @SerializedName("citizen_id_prob")
    private float citizenIdProb;

    /**
     * Only the scores for origin and recent location are mapped. Any location text in the response
     * is an unknown key to this class and is dropped without error.
     */
    @Expose
    @SerializedName("origin_location_prob")
    private float originLocationProb;

    /**
     * Read through getRecentLocationProb; neither location has a text getter.
     */
    @Expose
    @SerializedName("recent_location_prob")
    private float recentLocationProb;

    @SerializedName("issue_date")
    private String issue_date;

    @Expose
    @SerializedName("issue_date_prob")
    private float issueDateProb;

    @SerializedName("issue_place")
    private String issue_place;

    @Expose
    @SerializedName("issue_place_prob")
    private float issuePlaceProb;

    /**
     * Dates stay as the raw text sent. Nothing here parses or checks them, so format and validity
     * are left to the caller.
     */
    @SerializedName("valid_date")
    private String valid_date;

    @Expose
    @SerializedName("valid_date_prob")
    private float validDateProb;

    /**
     * This score has no paired text field. An absent or null id_fake_prob reads as 0.0, the same
     * as an explicit zero.
     */
    @Expose
    @SerializedName("id_fake_prob")
    private float idFakeProb;

    /**
     * A String, not a boolean. Its accessor pair sits just below, between the fields.
     */
    @SerializedName("expire_warning")
    private String expire_warning;

    public String getExpire_warning() {
        return expire_warning;
    }

    public void setExpire_warning(String expire_warning) {
        this.expire_warning = expire_warning;
    }

    /**
     * msg is free text from the server, kept unparsed.
     */
    @SerializedName("msg")
    private String msg;

    /**
     * Null when the key is absent, not an empty list, so callers must check for null before
     * iterating.
     */
    @SerializedName("warning_msg")
    private List<String> warning_msg;

    public float getBirthDayProb() {
        return birthDayProb;
    }

    public float getBirthPlaceProb() {
        return birthPlaceProb;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public String getBirth_place() {
        return birth_place;
    }

    public float getCardSubTypeProb() {
        return cardSubTypeProb;
    }

    public String getCard_sub_type() {
        return card_sub_type;
    }

    public String getCard_type() {
        return card_type;
    }

    public float getCitizenIdProb() {
        return citizenIdProb;
    }

    public String getCitizen_id() {
        return citizen_id;
    }

    public float getCodeNumberProb() {
        return codeNumberProb;
    }

    public String getCode_number() {
        return code_number;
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

    /**
     * getIdProb returns the float score, and getIdProbs below returns the String under id_probs.
     */
    public float getIdProb() {
        return idProb;
    }

    public String getIdProbs() {
        return idProbs;
    }

    public float getIssueDateProb() {
        return issueDateProb;
    }

    public float getIssuePlaceProb() {
        return issuePlaceProb;
    }

    /**
     * Getters return the fields directly, so on a Passport that Gson has not filled they give null
     * or 0.0.
     */
    public String getIssue_date() {
        return issue_date;
    }

    public String getIssue_place() {
        return issue_place;
    }

    public String getMsg() {
        return msg;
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

    public float getOriginLocationProb() {
        return originLocationProb;
    }

    /**
     * The same pairing as for id: a float from passport_no_prob and, next, a String from
     * passport_no_probs.
     */
    public float getPassportNoProb() {
        return passportNoProb;
    }

    public String getPassportNoProbs() {
        return passportNoProbs;
    }

    public String getPassport_no() {
        return passport_no;
    }

    public float getRecentLocationProb() {
        return recentLocationProb;
    }

    /**
     * Returns text, so numeric checks on the type need the caller to parse it first.
     */
    public String getType_id() {
        return type_id;
    }

    public float getValidDateProb() {
        return validDateProb;
    }

    public String getValid_date() {
        return valid_date;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
    public List<String> getWarning_msg() {
        return warning_msg;
    }

    /**
     * Setters assign as given, so a score outside 0 to 1, a negative value or NaN is stored
     * unchanged.
     */
    public void setBirthDayProb(float birthDayProb) {
        this.birthDayProb = birthDayProb;
    }

    public void setBirthPlaceProb(float birthPlaceProb) {
        this.birthPlaceProb = birthPlaceProb;
    }

    /**
     * Passing null clears a text field, and it then looks the same as a key missing from the JSON.
     */
    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public void setBirth_place(String birth_place) {
        this.birth_place = birth_place;
    }

    public void setCardSubTypeProb(float cardSubTypeProb) {
        this.cardSubTypeProb = cardSubTypeProb;
    }

    public void setCard_sub_type(String card_sub_type) {
        this.card_sub_type = card_sub_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setCitizenIdProb(float citizenIdProb) {
        this.citizenIdProb = citizenIdProb;
    }

    public void setCitizen_id(String citizen_id) {
        this.citizen_id = citizen_id;
    }

    public void setCodeNumberProb(float codeNumberProb) {
        this.codeNumberProb = codeNumberProb;
    }

    public void setCode_number(String code_number) {
        this.code_number = code_number;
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

    /**
     * Takes any float. A 0.0 set here still cannot be told from an absent score when read back.
     */
    public void setIdFakeProb(float idFakeProb) {
        this.idFakeProb = idFakeProb;
    }

    public void setIdProb(float idProb) {
        this.idProb = idProb;
    }

    public void setIdProbs(String idProbs) {
        this.idProbs = idProbs;
    }

    public void setIssueDateProb(float issueDateProb) {
        this.issueDateProb = issueDateProb;
    }

    public void setIssuePlaceProb(float issuePlaceProb) {
        this.issuePlaceProb = issuePlaceProb;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public void setIssue_place(String issue_place) {
        this.issue_place = issue_place;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    public void setOriginLocationProb(float originLocationProb) {
        this.originLocationProb = originLocationProb;
    }

    public void setPassportNoProb(float passportNoProb) {
        this.passportNoProb = passportNoProb;
    }

    /**
     * Takes the scores as one String, and nothing checks that it parses.
     */
    public void setPassportNoProbs(String passportNoProbs) {
        this.passportNoProbs = passportNoProbs;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public void setRecentLocationProb(float recentLocationProb) {
        this.recentLocationProb = recentLocationProb;
    }

    /**
     * Takes text to match the String field, so a numeric type must be turned into a String first.
     */
    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setValidDateProb(float validDateProb) {
        this.validDateProb = validDateProb;
    }

    public void setValid_date(String valid_date) {
        this.valid_date = valid_date;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through
     * getWarning_msg.
     */
    public void setWarning_msg(List<String> warning_msg) {
        this.warning_msg = warning_msg;
    }
}
