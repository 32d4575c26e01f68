/*
 * Read-only record that Gson fills from nine keys, seven of them strings and two of them ints,
 * exposed through getters only.
 */
package com.ralrivo.myvinaphone.activities.models.EContract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonalInfo {
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * identity_date and sub_birthday are plain strings, and nothing here parses them as dates.
     */
    @SerializedName("identity_date")
    @Expose
    private String identityDate;
    @SerializedName("identity_number")
    @Expose
    private String identityNumber;
    /**
     * identity_type is an int, so a missing key reads as 0 and cannot be told apart from a sent 0.
     * A non-numeric string under this key makes Gson throw.
     */
    @SerializedName("identity_type")
    @Expose
    private int identityType;
    @SerializedName("place_of_issue")
    @Expose
    private String placeOfIssue;
    @SerializedName("sub_birthday")
    @Expose
    private String subBirthday;
    /**
     * The same int rule applies here: an absent sub_img_count gives 0.
     */
    @SerializedName("sub_img_count")
    @Expose
    private int subImgCount;
    @SerializedName("sub_name")
    @Expose
    private String subName;

    public String getAddress() {
        return address;
    }

    public String getGender() {
        return gender;
    }

    public String getIdentityDate() {
        return identityDate;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public int getIdentityType() {
        return identityType;
    }

    public String getPlaceOfIssue() {
        return placeOfIssue;
    }

    public String getSubBirthday() {
        return subBirthday;
    }

    public int getSubImgCount() {
        return subImgCount;
    }

    public String getSubName() {
        return subName;
    }
}
