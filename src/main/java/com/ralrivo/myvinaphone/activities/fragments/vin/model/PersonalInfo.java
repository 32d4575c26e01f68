/*
 * Subscriber identity details parsed from snake_case JSON keys. There are no getters, so toString
 * is the only way the shown code reads them back.
 */
package com.ralrivo.myvinaphone.activities.fragments.vin.model;

import com.google.gson.annotations.SerializedName;

public class PersonalInfo {
    /**
     * The numeric fields are boxed Integers, so a missing or null key leaves null rather than 0,
     * and toString then prints null.
     */
    @SerializedName("identity_type")
    private Integer identityType;
    @SerializedName("identity_number")
    private String identityNumber;
    @SerializedName("identity_date")
    private String identityDate;
    @SerializedName("gender")
    private String gender;
    @SerializedName("nationality")
    private Integer nationality;
    @SerializedName("address")
    private String address;
    @SerializedName("place_of_issue")
    private String placeOfIssue;
    @SerializedName("sub_name")
    private String subName;
    @SerializedName("sub_birthday")
    private String subBirthday;
    @SerializedName("status")
    private Integer status;
    @SerializedName("sub_img_count")
    private Integer subImgCount;

    public PersonalInfo() {

    }

    /**
     * Prints every field in declaration order, quoting the strings but not the Integers.
     * SimStatus.toString embeds this text.
     */
    @Override
    public String toString() {
        return "PersonalInfo{" +
                "identityType=" + identityType +
                ", identityNumber='" + identityNumber + '\'' +
                ", identityDate='" + identityDate + '\'' +
                ", gender='" + gender + '\'' +
                ", nationality=" + nationality +
                ", address='" + address + '\'' +
                ", placeOfIssue='" + placeOfIssue + '\'' +
                ", subName='" + subName + '\'' +
                ", subBirthday='" + subBirthday + '\'' +
                ", status=" + status +
                ", subImgCount=" + subImgCount +
                '}';
    }
}
