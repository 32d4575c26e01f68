/*
 * Gives read-only access to an identity card's fields parsed from JSON: issue date, id, issue
 * place, card type, birthday, name, and a nested Tampering object.
 */
package com.ralrivo.myvinaphone.activities.fragments.vin.model;

import com.google.gson.annotations.SerializedName;

public class CredentialInfo {

    @SerializedName("issue_date")
    private String issueDate;

    @SerializedName("id")
    private String id;

    @SerializedName("issue_place")
    private String issuePlace;

    @SerializedName("card_type")
    private String cardType;

    @SerializedName("birth_day")
    private String birthDay;

    @SerializedName("name")
    private String name;

    /**
     * Unlike the other fields this one is public, so it can be read directly as well as through
     * getTampering. It is null when the key is absent.
     */
    @SerializedName("tampering")
    public Tampering tampering;

    public String getIssueDate() {
        return issueDate;
    }

    public String getId() {
        return id;
    }

    public String getIssuePlace() {
        return issuePlace;
    }

    public String getCardType() {
        return cardType;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getName() {
        return name;
    }

    public Tampering getTampering() {
        return tampering;
    }
}
