/*
 * Holds one driver licence reading that Gson decodes from JSON, binding each private field to the
 * key in its SerializedName. The class has no setters or constructor, so values arrive only by
 * reflection and are read back through the getters. Absent keys leave the strings and the list
 * null and the numbers 0.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Object of the OCR reply for a driver licence.
 */
public class DriverLicense {
    @SerializedName("id")
    private String id;
    /**
     * Scores under id_probs are held as a single String, so an array or object sent under this key
     * makes Gson fail the whole parse.
     */
    @SerializedName("id_probs")
    private String idProbs;
    @SerializedName("name")
    private String name;
    /**
     * A primitive float, so a missing name_prob reads as 0.0, the same as a real zero score.
     */
    @SerializedName("name_prob")
    private float nameProb;
    @SerializedName("birth_day")
    private String birthDay;
    @SerializedName("birth_day_prob")
    private float birthDayProb;
    @SerializedName("gender")
    private String gender;
    @SerializedName("nationality")
    private String nationality;
    @SerializedName("origin_location")
    private String originLocation;
    @SerializedName("recent_location")
    private String recentLocation;
    @SerializedName("recent_location_prob")
    private float recentLocationProb;
    @SerializedName("issue_date")
    private String issueDate;
    @SerializedName("issue_place")
    private String issuePlace;
    @SerializedName("valid_date")
    private String validDate;
    @SerializedName("rank")
    private String rank;
    /**
     * Read as an int, so a fractional type_id makes parsing fail and a missing one gives 0.
     */
    @SerializedName("type_id")
    private int typeId;
    @SerializedName("expire_warning")
    private String expire_warning;
    @SerializedName("msg")
    private String msg;
    @SerializedName("warning_msg")
    private List<String> warning_msg;

    public String getId() {
        return id;
    }

    public String getIdProbs() {
        return idProbs;
    }

    public String getName() {
        return name;
    }

    public float getNameProb() {
        return nameProb;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public float getBirthDayProb() {
        return birthDayProb;
    }

    public String getGender() {
        return gender;
    }

    public String getNationality() {
        return nationality;
    }

    public String getOriginLocation() {
        return originLocation;
    }

    public String getRecentLocation() {
        return recentLocation;
    }

    public float getRecentLocationProb() {
        return recentLocationProb;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getIssuePlace() {
        return issuePlace;
    }

    public String getValidDate() {
        return validDate;
    }

    public String getRank() {
        return rank;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getExpire_warning() {
        return expire_warning;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, which is null when warning_msg was absent, so callers must
     * check before iterating.
     */
    public List<String> getWarning_msg() {
        return warning_msg;
    }
}
